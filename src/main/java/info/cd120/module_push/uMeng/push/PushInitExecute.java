/*
 * Starts the UMeng push service and the vendor push channels for one Application. inject must run
 * before getInstance, which otherwise returns null, and the device token stays "-1" until UMeng
 * registration succeeds.
 */
package info.cd120.module_push.uMeng.push;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

class PushInitExecute {

    private final String TAG = "PushManager";
    private static PushInitExecute execute;
    private Application application;
    private String channel = "PATEINT_ANDROID";
    /**
     * Returned by getDeviceToken and replaced by the token from a successful registration.
     */
    private String deviceToken = "-1";

    private PushInitExecute(Application application) {
        this.application = application;
    }

    static void inject(Application application) {
        execute = new PushInitExecute(application);
    }

    public static PushInitExecute getInstance() {
        return execute;
    }


    /**
     * 初始化友盟推送
     */
    void initUMengServer(String uMengAppKey, String uMengSecret) {
        //隐藏友盟日志
        UMConfigure.setLogEnabled(false);
        // Set before init so that notifications are shown even while the app is in the foreground.
        getPushAgent().setNotificaitonOnForeground(true);

        // Each call passes the fixed channel name with the given key and secret.
        UMConfigure.init(application, uMengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, uMengSecret);
        getPushAgent().register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String s) {
                // Written only when registration succeeds; a failure only logs and leaves the
                // previous token.
                deviceToken = s;
                Log.i(TAG, "onSuccess: " + s);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "友盟初始化失败: " + s + "," + s1);
            }
        });
    }

    /**
     * 开启小米推送业务
     */
    void initXiaomiServer(String xiaomiId, String xiaomiKey) {
        // Xiaomi registration runs only in the main process, so the app's other processes skip it.
        if (ProcessUtils.isMainProcess()){
            MiPushRegistar.register(application,xiaomiId,xiaomiKey);
        }
    }

    /**
     * 开启华为推送业务
     */
    void initHuaweiServer() {
        HuaWeiRegister.register(application);
    }

    /**
     * 开启魅族推送业务
     */
    void initMeizuServer(String meizuAppId, String meizuAppKey) {
        MeizuRegister.register(application, meizuAppId, meizuAppKey);
    }

    /**
     * 开启OPPO推送业务
     */
    void initOppoServer(String oppoKey, String oppoSecret) {
        OppoRegister.register(application, oppoKey, oppoSecret);
    }

    /**
     * 开启VIVO推送业务
     */
    void initVivoServer() {
        VivoRegister.register(application);
    }


    protected PushAgent getPushAgent() {
        // Fetches the agent for the application held by Utils, not the injected application field.
        return PushAgent.getInstance(Utils.getApp());
    }

    protected String getDeviceToken() {
        return deviceToken;
    }
}
