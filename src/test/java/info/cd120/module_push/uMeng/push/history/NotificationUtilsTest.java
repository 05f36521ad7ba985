/*
 * Posts three notifications through the NotificationUtils singleton and reads them back from
 * Robolectric's notification manager. The first two must be separate entries on channel
 * "commonChannel", each with its title, text and a large icon, and with a content intent only when
 * one was passed. The third has an intent that differs from the first only by an extra, and it
 * must leave the first notification's PendingIntent uncancelled.
 */
package info.cd120.module_push.uMeng.push.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    @Test
    public void eachNotificationIsPostedOnCommonChannelUnderANewId() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/visit/7"));
        NotificationUtils.getInstance().sendNotification("Visit", "Your visit is at 9", open);
        NotificationUtils.getInstance().sendNotification("Report", "Your report is ready", null);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Two entries, not one, so the second post didn't replace the first under the same id.
        assertEquals(2, posted.size());
        Notification visit = posted.get(0);
        Notification report = posted.get(1);
        assertEquals("commonChannel", visit.getChannelId());
        assertEquals("commonChannel", report.getChannelId());
        assertEquals("Visit", shadowOf(visit).getContentTitle());
        assertEquals("Your visit is at 9", shadowOf(visit).getContentText());
        assertEquals("Report", shadowOf(report).getContentTitle());
        assertEquals("Your report is ready", shadowOf(report).getContentText());
        assertNotNull(visit.getLargeIcon());
        // filterEquals compares action, data, type, package, component and categories, but not
        // extras.
        assertTrue(open.filterEquals(shadowOf(visit.contentIntent).getSavedIntent()));
        assertNull(report.contentIntent);

        NotificationUtils.getInstance().sendNotification("Visit", "Moved to 10", new Intent(open).putExtra("hour", 10));
        // The third intent matches the first under filterEquals and differs only by its "hour"
        // extra, yet the first PendingIntent must stay live.
        assertFalse(shadowOf(visit.contentIntent).isCanceled());
    }
}
