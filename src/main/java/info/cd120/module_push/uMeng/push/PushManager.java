package info.cd120.module_push.uMeng.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.message.PushAgent;

/**
 * Setup order is initApp, then the bind calls, then autoStart. autoStart starts the main push
 * service, then the vendor channels.
 */
public class PushManager {

    String uMengKey;
    String uMengSecret;

    String xiaoMiId;
    String xiaoMikey;

    String oppoKey;
    String oppoSecret;

    String meizuAppId;
    String meizuAppKey;
    static PushManager pushManager;

    private PushManager(Application application) {
        application.registerActivityLifecycleCallbacks(new Impl());
    }


    /**
     * Must run before getDeviceToken or autoStart, which read the executors injected here. Each
     * call replaces the shared instances.
     */
    public static PushManager initApp(Application application) {
        pushManager = new PushManager(application);
        PushInitExecute.inject(application);
        PushConfigExecute.inject(application);
        return pushManager;
    }

    /**
     * Returns "-1" until registration succeeds.
     */
    public static String getDeviceToken() {
        return PushInitExecute.getInstance().getDeviceToken();
    }

    /**
     * Keys are only stored here and are read when autoStart runs.
     */
    public PushManager bindUMengKey(String uMengKey, String uMengSecret) {
        this.uMengKey = uMengKey;
        this.uMengSecret = uMengSecret;
        return this;
    }

    public PushManager bindXiaomiKey(String xiaoMiId, String xiaoMikey) {
        this.xiaoMiId = xiaoMiId;
        this.xiaoMikey = xiaoMikey;
        return this;
    }

    public PushManager bindMeizuKey(String meizuAppId, String meizuAppKey) {
        this.meizuAppId = meizuAppId;
        this.meizuAppKey = meizuAppKey;
        return this;
    }

    public PushManager bindOPPOKey(String oppoKey, String oppoSecret) {
        this.oppoKey = oppoKey;
        this.oppoSecret = oppoSecret;
        return this;
    }


    //开启业务
    public void autoStart() {
        // Keys must be bound first; any unbound key reaches init as null. The vendor channels
        // start after UMeng.
        startUMengServer();
        startXiaomiServer();
        startHuaweiServer();
        startMeizuServer();
        startOPPOServer();
        startVivoServer();
    }
    /*
     * method name：startUMengServer
     * use ：开启友盟推送
     * param ： []
     * return ：void
     */

    private void startUMengServer() {
        // Init and registration run before the click handler is attached.
        PushInitExecute.getInstance().initUMengServer(uMengKey, uMengSecret);
        PushConfigExecute.getInstance().configUmeng();
    }


    /*
     * method name：startXiaomiServer
     * use ：开启小米推送
     * param ： []
     * return ：void
     */
    private void startXiaomiServer() {
        PushInitExecute.getInstance().initXiaomiServer(xiaoMiId, xiaoMikey);
        PushConfigExecute.getInstance().configXiaomi();
    }

    /*
     * method name：startHuaweiServer
     * use ：开启华为推送
     * param ： []
     * return ：void
     */
    private void startHuaweiServer() {
        PushInitExecute.getInstance().initHuaweiServer();
        PushConfigExecute.getInstance().configHuawei();
    }

    /*
     * method name：startMeizuServer
     * use ：开启魅族推送
     * param ： []
     * return ：void
     */
    private void startMeizuServer() {
        PushInitExecute.getInstance().initMeizuServer(meizuAppId, meizuAppKey);
        PushConfigExecute.getInstance().configMeizu();
    }


    /*
     * method name：startOPPOServer
     * use ：开启OPPO推送
     * param ： []
     * return ：void
     */

    private void startOPPOServer() {
        PushInitExecute.getInstance().initOppoServer(oppoKey, oppoSecret);
        PushConfigExecute.getInstance().configOppo();
    }

    /*
     * method name：startVivoServer
     * use ：开启VIVO推送
     * param ： []
     * return ：void
     */
    private void startVivoServer() {
        PushInitExecute.getInstance().initVivoServer();
        PushConfigExecute.getInstance().configVivo();

    }


    /**
     * Once registered as lifecycle callbacks, this calls onAppStart for every created activity.
     */
    private static class Impl implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            PushAgent.getInstance(activity).onAppStart();
        }

        public void onActivityStarted(Activity activity) {

        }

        public void onActivityResumed(Activity activity) {

        }

        public void onActivityPaused(Activity activity) {

        }

        public void onActivityStopped(Activity activity) {

        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        public void onActivityDestroyed(Activity activity) {

        }
    }
}
