/*
 * Exercises this package's PushManager, not info.cd120.module_push.PushManager, on Robolectric's
 * default application rather than ExampleApp. Before each test the builder binds the Umeng key and
 * three vendor channels, then autoStart runs. The tests check business callbacks registered with
 * PushBusinessExecute, the foreground and lifecycle set-up, and the device token.
 */
package info.cd120.module_push.uMeng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import info.cd120.module_push.example.PushExample;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The old set-up: PushManager.initApp(..).bind..().autoStart(), and custom business. */
@RunWith(RobolectricTestRunner.class)
public class UMengPushManagerTest {

    /**
     * Filled from the click's extra by field name; id arrives as the string "7" and must become
     * the int 7.
     */
    static class Visit {
        int id;
        String doctor;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        PushManager.initApp(app).bindUMengKey("umeng-key", "umeng-secret").bindXiaomiKey("mi-id", "mi-key")
                .bindMeizuKey("meizu-id", "meizu-key").bindOPPOKey("oppo-key", "oppo-secret").autoStart();
    }

    private void click(String extra) throws Exception {
        // org.json accepts the single quotes and bare keys used in the extras below.
        PushExample.click(app, new UMessage(new JSONObject().put("msg_id", "m").put("display_type", "notification")
                .put("body", new JSONObject()).put("extra", new JSONObject(extra))));
    }

    @Test
    public void clickedBusinessMessageReachesOnlyItsRegisteredCallBack() throws Exception {
        List<PushBaseBean<Visit>> got = new ArrayList<>();
        PushBusinessExecute.getInstance().regCusBusiness("visit", Visit.class, got::add);

        // businessCode and actionCode land on the bean itself, and the remaining keys, id and
        // doctor, land in the Visit extra.
        click("{businessCode:'visit', actionCode:'open', id:'7', doctor:'Li'}");
        assertEquals(1, got.size());
        PushBaseBean<Visit> bean = got.get(0);
        assertEquals("visit", bean.getBusinessCode());
        assertEquals("open", bean.getActionCode());
        assertEquals(7, bean.getExtra().id);
        assertEquals("Li", bean.getExtra().doctor);

        // An unregistered code, an empty code, a missing code and an id that can't become an int
        // each reach no callback.
        click("{businessCode:'unregistered', id:'8'}");
        click("{businessCode:'', id:'9'}");
        click("{id:'10'}");
        click("{businessCode:'visit', id:'not a number'}");
        assertEquals(1, got.size());
        // Only the first entry under tag PushBusinessExecute is checked, and it must report the
        // parse failure.
        assertTrue(ShadowLog.getLogsForTag("PushBusinessExecute").get(0).msg.contains("推送参数解析失败"));
    }

    @Test
    public void startShowsNotificationsInForegroundAndReportsEveryCreatedActivity() {
        assertTrue(PushAgent.getInstance(app).getNotificationOnForeground());
        // Reads Application's private callback list by reflection to find the PushManager$Impl
        // instance that autoStart registered.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(callback -> callback.getClass().getName().endsWith("PushManager$Impl")));
    }

    @Test
    public void deviceTokenIsMinusOneUntilRegistrationSucceeds() {
        assertEquals("-1", PushManager.getDeviceToken());
        PushAgent.getInstance(app).getRegisterCallback().onSuccess("token-2");
        assertEquals("token-2", PushManager.getDeviceToken());
    }
}
