/*
 * Dispatches custom push extras to callbacks registered per business code. regCusBusiness records
 * the data class and the callback, and push later uses them to build a PushBaseBean. Both maps are
 * static, so every caller shares the same registrations.
 */
package info.cd120.module_push.uMeng.push;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/***********************************
 * 功能描述  自定义推送消息执行者
 ***********************************/
public class PushBusinessExecute {

    private static final String TAG = "PushBusinessExecute";

    private static HashMap<String, PushCallBack<?>> callBackMap = new HashMap<>();
    private static HashMap<String, Type> typeTokenMap = new HashMap<>();


    private PushBusinessExecute() {
    }

    public static PushBusinessExecute getInstance() {
        return Holder.execute;
    }

    private static class Holder {
        static PushBusinessExecute execute = new PushBusinessExecute();
    }

    /*
     * method name：regCusBusiness
     * use ：注册自定义业务
     * param ： [busiCode, t, pushCallBack]
     * return ：void
     */
    public <T> void regCusBusiness(String busiCode,Class<T> t, PushCallBack<PushBaseBean<T>> pushCallBack) {
        // Registering a code again replaces both its class and its callback.
        typeTokenMap.put(busiCode,t);
        callBackMap.put(busiCode,pushCallBack);
    }

    public void push(Map<String, String> extra) {
        String businessCode = extra.get("businessCode");
        // A missing or empty code, or a code with no registered class, returns without touching
        // the map.
        if (TextUtils.isEmpty(businessCode)) {
            return;
        }

        Type dataType = typeTokenMap.get(businessCode);
        if (dataType == null) {
            return;
        }

        //解析Data数据
        PushBaseBean pushBaseBean = new PushBaseBean();
        pushBaseBean.setBusinessCode(businessCode);
        pushBaseBean.setActionCode(extra.get("actionCode"));
        // The two routing keys are removed from the caller's map so only data fields reach the
        // parser. Example: {businessCode=A, actionCode=1, id=5} becomes the JSON {"id":"5"},
        // parsed into A's class.
        extra.remove("businessCode");
        extra.remove("actionCode");
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(extra);
            Object data = GsonUtils.fromJson(jsonObject.toString(), dataType);
            pushBaseBean.setExtra(data);
            PushCallBack<PushBaseBean> pushCallBack = (PushCallBack<PushBaseBean>) callBackMap.get(businessCode);
            pushCallBack.callBack(pushBaseBean);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "推送参数解析失败");
        }
    }
}
