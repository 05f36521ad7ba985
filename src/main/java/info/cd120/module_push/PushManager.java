/*
 * Wires the UMeng push SDK into the app and routes each arriving or clicked message to a handler
 * chosen by the message's custom value. initPush must run first: it initializes the SDK, registers
 * the device, and installs the display and click handlers. Those handlers read the handler map,
 * the fallback handler and the push callback on every message, so these can be set before or after
 * it. A successful registration saves the device token in SharedPreferences, and getDeviceId
 * returns it later; one shared instance is reached through getInstance.
 */
package info.cd120.module_push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.kangxin.common.inter.IPushCallback;
import com.kangxin.common.util.DeviceIdUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final String DEVICE_ID_SP_KEY = "umeng_device_id_sp_key";

    /**
     * Business handlers keyed by code; a message selects one only when its custom field equals the
     * key exactly.
     */
    private HashMap<String, NotificationHandler> mHandler = new HashMap<>();
    /**
     * Used only when no business handler matches the message's custom value.
     */
    private NotificationHandler mCommonHandler;
    private PushAgent agent;
    /**
     * Optional; when null, the callback step is skipped for display, click and launch.
     */
    private IPushCallback pushCallback;

    public static void destory() {

    }

    public static void start() {

    }

    /**
     * The nested holder class is loaded on the first getInstance call, so the JVM creates the
     * single instance lazily and only once.
     */
    private static class Holder {
        private static PushManager instance = new PushManager();
    }

    public static PushManager getInstance() {
        return Holder.instance;
    }

    //获取友盟识别码，没有时退回到设备 ID
    public static String getDeviceId(Context context) {
        // Reads the token saved by the register callback in initPush; the default empty string
        // means registration has not yet succeeded on this install.
        String devNum = SPUtils.get(context.getApplicationContext(), DEVICE_ID_SP_KEY, "");
        Log.i(TAG, "getDeviceId: devid:" + devNum);
        if (!TextUtils.isEmpty(devNum)) {
            return devNum;
        }
        // Falls back to the ID from DeviceIdUtil, which is logged but not saved, so a later
        // successful registration takes over.
        devNum = DeviceIdUtil.getDeviceId(context);
        Log.i(TAG, "getDeviceId: imei:" + devNum);
        return devNum;
    }

    public void registerPushCallback(IPushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    /**
     * 注册友盟的处理策略
     *
     * @param businessCode
     * @param handler
     */
    public void registerHandler(String businessCode, NotificationHandler handler) {
        // Registering the same code again replaces the earlier handler.
        mHandler.put(businessCode, handler);
    }

    /**
     * 设置友盟的默认处理策略。
     */

    public void setMessageHandler(NotificationHandler handler) {
        mCommonHandler = handler;
    }

    /**
     * 初始化友盟
     *
     * @param config 配置
     */
    public void initPush(final Config config) {
        final Context applicationContext = config.context.getApplicationContext();
        // Passes the application context, the fixed channel name and the Config values; an appKey
        // or messageSecret that was never set is passed as null.
        UMConfigure.init(applicationContext, config.appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, config.messageSecret);

        agent = PushAgent.getInstance(applicationContext);
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                // Persists the device token so getDeviceId can return it in later calls and after
                // restarts.
                SPUtils.put(applicationContext, DEVICE_ID_SP_KEY, s);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                LogUtils.i("收到了消息");
                Log.i(TAG, "getNotification: 收到了消息=custom==>" + uMessage.custom);
                Log.i(TAG, "getNotification: 收到了消息==extra=>" + uMessage.extra);
                Log.i(TAG, "getNotification: 收到了消息==text=>" + uMessage.text);
                Log.i(TAG, "getNotification: 收到了消息=ticker==>" + uMessage.ticker);
                Log.i(TAG, "getNotification: 收到了消息=msg_id==>" + uMessage.msg_id);

                // A message whose custom value is null or not registered gets no business handler
                // here.
                NotificationHandler notificationHandler = mHandler.get(uMessage.custom);
                // Exceptions from the callback are dropped, so building the notification still
                // continues.
                try {
                    if (pushCallback != null) {
                        pushCallback.receiverMsg(uMessage,context);
                    }
                }catch (Exception e){}
                // The fallback handler is tried only when no business handler matched; if a
                // matched handler returns null, the SDK default is used, not the fallback.
                // Example: custom is registered and its handler returns null, so control goes
                // straight to super.
                if (notificationHandler != null) {
                    Notification notification = notificationHandler.getNotification(uMessage);
                    if (notification != null) {
                        return notification;
                    }
                } else if (mCommonHandler != null) {
                    Notification notification = mCommonHandler.getNotification(uMessage);
                    if (notification != null) {
                        return notification;
                    }
                }
                // When both handlers return null, or none is set, the SDK builds its default
                // notification.
                return super.getNotification(context, uMessage);
            }
        });
        agent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                NotificationHandler notificationHandler = mHandler.get(uMessage.custom);
                // Unlike the display path, an exception from this callback is not caught and stops
                // the handler dispatch below.
                if (pushCallback != null) {
                    pushCallback.receiverNotifyMsg(uMessage, context);
                }
                if (notificationHandler != null) {
                    notificationHandler.dealWithCustomAction(uMessage);
                } else if (mCommonHandler != null) {
                    mCommonHandler.dealWithCustomAction(uMessage);
                }
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {

                if (pushCallback != null) {
                    // With a callback set, the app is launched only when the callback returns
                    // true; without one, the default launch always runs.
                    if (pushCallback.receiverLaunchApp(uMessage, context)) {
                        super.launchApp(context, uMessage);
                    }
                } else {
                    super.launchApp(context, uMessage);
                }
            }
        });
    }

    /**
     * 友盟初始配置
     */
    public static class Config {
        /**
         * Set through the constructor and the chained setters, then read directly by initPush.
         */
        private Context context;
        private String appKey;
        private String messageSecret;

        public Config(Context context) {
            this.context = context;
        }

        public Config appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Config messageSecret(String messageSecret) {
            this.messageSecret = messageSecret;
            return this;
        }

    }

}
