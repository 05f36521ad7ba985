package info.cd120.module_push.uMeng.push;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * getInstance returns null until inject runs, which PushManager.initApp does.
 */
public class PushConfigExecute {

    private static PushConfigExecute execute;
    private Application application;

    private PushConfigExecute(Application application) {
        this.application = application;
    }

    /**
     * Each call replaces the shared instance, and the previous application reference is dropped.
     */
    static void inject(Application application) {
        execute = new PushConfigExecute(application);
    }

    public static PushConfigExecute getInstance() {
        return execute;
    }

    /*
     * method name：configUmeng
     * use ：配置友盟推送
     * param ： []
     * return ：void
     */
    void configUmeng() {
        // Replaces any click handler previously set on the same agent, including one set by
        // another setup path.
        getPushAgent().setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void handleMessage(final Context context, UMessage uMessage) {
                // Only the extra map is forwarded, so routing depends entirely on its businessCode
                // entry.
                PushBusinessExecute.getInstance().push(uMessage.extra);
            }
        });
    }

    /*
     * method name：configXiaomi
     * use ：配置小米推送
     * param ： []
     * return ：void
     */
    void configXiaomi() {

    }

    /*
     * method name：configHuawei
     * use ：配置华为推送
     * param ： []
     * return ：void
     */
    void configHuawei() {
    }


    /*
     * method name：configMeizu
     * use ：配置魅族推送
     * param ： []
     * return ：void
     */
    void configMeizu() {
    }

    /*
     * method name：configOppo
     * use ：配置Oppo推送
     * param ： []
     * return ：void
     */
    void configOppo() {
    }

    /*
     * method name：configVivo
     * use ：配置Vivo推送
     * param ： []
     * return ：void
     */
    void configVivo() {
    }

    /**
     * Requires PushInitExecute.inject to have run already.
     */
    private PushAgent getPushAgent() {
        return PushInitExecute.getInstance().getPushAgent();
    }
}
