/*
 * Checks PushManager through ExampleApp. Robolectric builds the app afresh for each test, so
 * onCreate has registered handler A, the common handler and the callback, with the records
 * cleared. Each test feeds messages to the SDK's own handlers through PushExample's helpers. It
 * then compares ExampleApp.seen, or what Robolectric's shadows recorded of posted notifications
 * and started activities.
 */
package info.cd120.module_push.example;

import static info.cd120.module_push.example.PushExample.arrive;
import static info.cd120.module_push.example.PushExample.click;
import static info.cd120.module_push.example.PushExample.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.provider.Settings;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import info.cd120.module_push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The jobs of info.cd120.module_push.PushManager, as ExampleApp uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class PushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdIsTheRegistrationTokenElseTheAndroidId() {
        // Set before any registration, so the first getDeviceId can only fall back to the
        // ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        assertEquals("android-id-1", PushManager.getDeviceId(app));

        PushAgent.getInstance(app).getRegisterCallback().onSuccess("token-1");
        assertEquals("token-1", PushManager.getDeviceId(app));
    }

    @Test
    public void arrivingMessageGetsTheNotificationOfItsHandlerEvenWhenTheCallbackThrows() throws Exception {
        // Every receiverMsg now throws after recording; the expected list shows that the handler
        // still builds each notification, and that in both cases the callback is reached before
        // the handler.
        ExampleApp.failOnMessage = true;
        arrive(app, message("m1", "A", UMessage.NOTIFICATION_GO_CUSTOM));
        assertEquals("handler A", latestNotificationTitle());
        // "unknown" has no handler of its own, so the common handler titles this notification.
        arrive(app, message("m2", "unknown", UMessage.NOTIFICATION_GO_CUSTOM));
        assertEquals("common handler", latestNotificationTitle());
        assertEquals(Arrays.asList("callback got message m1", "handler A built the notification of m1",
                "callback got message m2", "common handler built the notification of m2"), ExampleApp.seen);
    }

    /**
     * The newest notification is the last in the manager's list; get throws if nothing was posted,
     * which fails the test.
     */
    private CharSequence latestNotificationTitle() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications();
        return shadowOf(posted.get(posted.size() - 1)).getContentTitle();
    }

    @Test
    public void clickReachesTheCallbackThenTheHandlerOfItsCode() throws Exception {
        click(app, message("m1", "A", UMessage.NOTIFICATION_GO_CUSTOM));
        click(app, message("m2", "unknown", UMessage.NOTIFICATION_GO_CUSTOM));

        // For each click the callback comes before the handler, and extra prints as a map.
        assertEquals(Arrays.asList("callback got the click on m1 {businessCode=A}", "handler A handled the click on m1",
                "callback got the click on m2 {businessCode=unknown}", "common handler handled the click on m2"),
                ExampleApp.seen);
    }

    @Test
    public void callbackDecidesWhetherAClickOpensTheApp() throws Exception {
        // Without a launcher activity, a click that opens the app has nothing to start.
        ComponentName launcher = PushExample.addLauncher(app);

        // NOTIFICATION_GO_APP sends the click through receiverLaunchApp, which answers false here,
        // so no activity may start.
        ExampleApp.openApp = false;
        click(app, message("m1", "A", UMessage.NOTIFICATION_GO_APP));
        assertNull(shadowOf(app).getNextStartedActivity());

        ExampleApp.openApp = true;
        click(app, message("m2", "A", UMessage.NOTIFICATION_GO_APP));
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
