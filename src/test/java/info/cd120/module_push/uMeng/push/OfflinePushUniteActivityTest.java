/*
 * Builds OfflinePushUniteActivity with an intent whose "body" extra holds the message JSON, then
 * calls onMessage on it directly. It checks that the activity finishes and starts the launcher at
 * once. It also checks that nothing reaches the callback while the main looper runs only what is
 * due, and that the click arrives at least 2000 ms later.
 */
package info.cd120.module_push.uMeng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import info.cd120.module_push.example.ExampleApp;
import info.cd120.module_push.example.PushExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A vendor channel's click: the activity opens the app and hands the message on 2 s later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class OfflinePushUniteActivityTest {

    @Test
    public void clickOpensTheAppAndReachesTheCallbackTwoSecondsLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName launcher = PushExample.addLauncher(app);
        Intent intent = new Intent(app, OfflinePushUniteActivity.class)
                .putExtra("body", "{\"msg_id\":\"m1\",\"extra\":{\"businessCode\":\"A\",\"id\":\"7\"}}");
        OfflinePushUniteActivity activity = Robolectric.buildActivity(OfflinePushUniteActivity.class, intent).create().get();
        // The vendor channel's SDK hands the activity its message.
        activity.onMessage(intent);

        assertTrue(activity.isFinishing());
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
        long start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idle has run every task due on the main looper, the callback has not been
        // reached.
        assertEquals(Collections.emptyList(), ExampleApp.seen);
        PushExample.awaitOnMain(() -> !ExampleApp.seen.isEmpty(), 10_000);
        // Timed with System.currentTimeMillis from just before the idle, so this is real elapsed
        // time, not Robolectric's clock.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        // Only the callback's entry appears, with no handler entry after it, and extra keeps both
        // keys of the body's extra.
        assertEquals(Collections.singletonList("callback got the click on m1 {businessCode=A, id=7}"), ExampleApp.seen);
    }
}
