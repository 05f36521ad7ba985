/*
 * Handles a notification click delivered to this activity through the SDK's click activity. It
 * rebuilds a UMessage from the intent's JSON body, opens the app's launch activity and finishes
 * itself. The rebuilt message is kept in a field and handed to the push callback looked up through
 * ARouter, 2000 ms later on the main thread. That callback therefore runs after this activity is
 * gone.
 */
package info.cd120.module_push.uMeng.push;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kangxin.common.inter.IPushCallback;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePushUniteActivity extends UmengNotifyClickActivity {

    private UMessage uMessage;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        //解析 value ==>聚合。

        String body = intent.getStringExtra("body");

        // The body extra is parsed as a JSON object, and its extra object is flattened into a
        // string map; each value is read with getAsString, so values are expected to be JSON
        // primitives.
        JsonObject bodyObject = new JsonParser().parse(body).getAsJsonObject();
        Iterator<Map.Entry<String, JsonElement>> iterator = bodyObject.getAsJsonObject("extra").entrySet().iterator();

        HashMap<String, String> map = new HashMap<String, String>();

        while (iterator.hasNext()){
            Map.Entry<String, JsonElement> entry = iterator.next();
            map.put(entry.getKey(),entry.getValue().getAsString());
        }

        //下面这一段是为了消息从后台点开时可以再次打开首页
        PackageManager packageManager = getPackageManager();
        // Null when the package declares no launch activity; in that case nothing is started.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            startActivity(launchIntent);
        }

        //构建友盟类型数据
        String msg_id = bodyObject.get("msg_id").getAsString();
        // Only msg_id comes from the body; the other UMessage fields get empty or fixed values,
        // and the flattened map is used for both extra and body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg_id",msg_id);
            jsonObject.put("display_type","");
            jsonObject.put("alias","");
            jsonObject.put("random_min",0L);
            jsonObject.put("ticker","");
            jsonObject.put("title","");
            jsonObject.put("text","");
            jsonObject.put("play_vibrate",true);
            jsonObject.put("play_lights",true);
            jsonObject.put("play_sound",true);
            jsonObject.put("screen_on",false);
            jsonObject.put("url","");
            jsonObject.put("img","");
            jsonObject.put("sound","");
            jsonObject.put("icon","");
            jsonObject.put("after_open","");
            jsonObject.put("largeIcon","");
            jsonObject.put("activity","");
            jsonObject.put("custom","");
            jsonObject.put("recall","");
            jsonObject.put("bar_image","");
            jsonObject.put("expand_image","");
            jsonObject.put("builder_id",0);
            jsonObject.put("isAction",false);
            jsonObject.put("pulled_service","");
            jsonObject.put("pulled_package","");
            jsonObject.put("pa","");
            jsonObject.put("extra",new JSONObject(map));
            jsonObject.put("body",new JSONObject(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If construction fails, the stack trace is printed and uMessage keeps its previous
            // value, null on first use, which is what the timer then passes on.
            uMessage = new UMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is not tied to this activity, so the timer still fires after the finish
        // call below.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Navigation resolves the push callback registered under this route; it
                        // receives the message with the application context rather than this
                        // finished activity.
                        IPushCallback serviceCallback = (IPushCallback) ARouter.getInstance().build("/service_push/push_callback").navigation();
                        serviceCallback.receiverNotifyMsg(uMessage, Utils.getApp());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Finishes right away; the launch intent and the pending timer carry the rest.
        this.finish();
    }
}
