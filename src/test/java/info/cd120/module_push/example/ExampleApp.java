/*
 * Sets up push for an app. onCreate clears the static records it shares with the tests and
 * registers Callback with ARouter by hand. It then configures PushManager with handler A for code
 * "A" and a fallback handler, and registers the callback that ARouter creates. Handler and
 * Callback append to seen, so tests can read the order in which push code reached them, while
 * openApp and failOnMessage steer the callback.
 */
package info.cd120.module_push.example;

import android.app.Application;
import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.kangxin.common.inter.IPushCallback;
import com.umeng.message.entity.UMessage;

import info.cd120.module_push.NotificationHandler;
import info.cd120.module_push.PushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * An app that uses the library: it sets push up, routes business code "A" to its own handler and
 * every other code to a common one, and provides its IPushCallback through ARouter.
 */
public class ExampleApp extends Application {

    public static final String CALLBACK_PATH = "/service_push/push_callback";
    /** What the app's handlers and callback saw, in order. */
    public static final List<String> seen = new ArrayList<>();
    /** What the callback answers to receiverLaunchApp. */
    public static boolean openApp = true;
    /** Whether the callback's receiverMsg throws. */
    public static boolean failOnMessage = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // These statics outlive one Application, so each onCreate clears them and one test's
        // records or switches don't leak into the next.
        seen.clear();
        openApp = true;
        failOnMessage = false;
        Utils.init(this);
        ARouter.init(this);
        // The route is added by hand rather than through ARouter's generated tables; it must be in
        // place before the navigation below looks the path up, and its group matches the path's
        // first segment.
        ARouter.getInstance().addRouteGroup(routes -> routes.put(CALLBACK_PATH, RouteMeta.build(
                RouteType.PROVIDER, Callback.class, CALLBACK_PATH, "service_push", null, -1, Integer.MIN_VALUE)));

        PushManager push = PushManager.getInstance();
        push.initPush(new PushManager.Config(this).appKey("example-app-key").messageSecret("example-secret"));
        push.registerHandler("A", new Handler("handler A"));
        // Codes with no handler of their own, such as "unknown" in the tests, go to this one.
        push.setMessageHandler(new Handler("common handler"));
        // ARouter builds Callback through its no-argument constructor and calls its init the first
        // time it is asked for it.
        push.registerPushCallback((IPushCallback) ARouter.getInstance().build(CALLBACK_PATH).navigation());
    }

    /** Builds a notification titled with its own name, and notes each click. */
    class Handler extends NotificationHandler {
        private final String name;

        Handler(String name) {
            this.name = name;
        }

        @Override
        public Notification getNotification(UMessage msg) {
            seen.add(name + " built the notification of " + msg.msg_id);
            return new NotificationCompat.Builder(ExampleApp.this, "push").setContentTitle(name).setContentText(msg.text).build();
        }

        @Override
        public void dealWithCustomAction(UMessage msg) {
            seen.add(name + " handled the click on " + msg.msg_id);
        }
    }

    /** The app's IPushCallback, provided at CALLBACK_PATH. */
    public static class Callback implements IPushCallback {
        @Override
        public void init(Context context) {
        }

        @Override
        public void receiverMsg(UMessage uMessage, Context context) {
            seen.add("callback got message " + uMessage.msg_id);
            // Thrown after recording, so a test still sees that the call reached the callback.
            if (failOnMessage) {
                throw new IllegalStateException("the app's callback failed");
            }
        }

        @Override
        public void receiverNotifyMsg(UMessage uMessage, Context context) {
            // extra prints as a map, for instance "{businessCode=A}" for
            // PushExample.message("msg-1", "A", ...).
            seen.add("callback got the click on " + uMessage.msg_id + " " + uMessage.extra);
        }

        @Override
        public boolean receiverLaunchApp(UMessage uMessage, Context context) {
            seen.add("callback asked to open the app for " + uMessage.msg_id + ": " + openApp);
            return openApp;
        }
    }
}
