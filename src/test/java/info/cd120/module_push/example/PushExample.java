/*
 * Runs ExampleApp, whose onCreate has already set push up, and plays the push cloud. It calls the
 * register callback's onSuccess with a token, then the message handler, then the click handler,
 * all on the test thread. The static helpers are shared with the other tests: message builds a
 * UMessage from JSON, addLauncher makes the app launchable, and awaitOnMain waits for work that
 * ends on the main looper.
 */
package info.cd120.module_push.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import info.cd120.module_push.PushManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * Runs ExampleApp and plays the push cloud once: the registration's success, a message arriving and
 * a click on it, each through the SDK's own handlers. Run it with {@code mvn -q test -Dtest=PushExample}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class PushExample {

    @Test
    public void run() throws JSONException {
        Context app = RuntimeEnvironment.getApplication();
        // Registering first makes getDeviceId below print this token, not the ANDROID_ID.
        PushAgent.getInstance(app).getRegisterCallback().onSuccess("example-device-token");
        System.out.println("device id: " + PushManager.getDeviceId(app));

        // NOTIFICATION_GO_CUSTOM makes the click end in a handler's dealWithCustomAction, here
        // handler A's.
        UMessage message = message("msg-1", "A", UMessage.NOTIFICATION_GO_CUSTOM);
        arrive(app, message);
        click(app, message);
        for (String line : ExampleApp.seen) {
            System.out.println(line);
        }
    }

    /** A notification message as the push cloud sends it. */
    public static UMessage message(String id, String custom, String afterOpen) throws JSONException {
        JSONObject body = new JSONObject().put("title", "title of " + id).put("text", "text of " + id)
                .put("custom", custom).put("after_open", afterOpen);
        // The code goes both into body.custom and into extra.businessCode, so message("m1", "A",
        // ...) has an extra that prints as "{businessCode=A}".
        return new UMessage(new JSONObject().put("msg_id", id).put("display_type", "notification").put("body", body)
                .put("extra", new JSONObject().put("businessCode", custom)));
    }

    /** Gives the app a launcher activity, as an app's manifest does. */
    public static ComponentName addLauncher(Application app) {
        ComponentName launcher = new ComponentName(app, "info.cd120.module_push.example.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both the activity entry and its MAIN/LAUNCHER filter are needed for the package manager
        // to resolve a launch intent to this component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /** The message arrives: the SDK hands it to its message handler. */
    static void arrive(Context app, UMessage message) {
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message);
    }

    /** Its notification is clicked: the SDK hands it to its click handler. */
    public static void click(Context app, UMessage message) {
        // Marks the message as clicked, not dismissed, before the click handler reads it.
        message.clickOrDismiss = true;
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
    }

    /** Runs the main looper's due tasks until done holds or millis have passed. */
    public static void awaitOnMain(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Never fails by itself: it returns when done holds or time runs out, and the caller's
        // assertion reports the outcome; with millis 10_000 that is about 200 passes of a 50 ms
        // sleep.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // The sleep lets other threads post their results; idle then runs whatever the main
            // looper has due.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
