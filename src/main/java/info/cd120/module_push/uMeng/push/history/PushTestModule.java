/*
 * Sends a test request to the server's unicast push endpoint and reports the outcome as a toast.
 * pushTest gets an Api instance from BaseModel's createFitApi, and subscribing to the returned
 * Observable is what issues the call.
 */
package info.cd120.module_push.uMeng.push.history;

import com.blankj.utilcode.util.ToastUtils;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class PushTestModule extends BaseModel {

    public void pushTest(PushTestReqBean reqBean) {
        Api api = createFitApi(Api.class);
        Observable<ResponseBody<Object>> observable = api.pushTest(reqBean);
        // A response or an error shows a toast. Completion is ignored, and the Disposable is not
        // kept.
        observable.subscribe(new Observer<ResponseBody<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody<Object> objectResponseBody) {
                // Shown for any response body, whatever its contents.
                ToastUtils.showLong("调用成功等待推送");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLong("调用失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface Api {
        /**
         * The leading slash makes Retrofit resolve this path against the base URL's host,
         * replacing any path the base URL has.
         */
        @POST("/cloud/push/umapi/pushandroidunicast")
        Observable<ResponseBody<Object>> pushTest(@Body PushTestReqBean reqBean);
    }

}
