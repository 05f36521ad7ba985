/*
 * Sends one PushTestReqBean through PushTestModule twice, setting BaseModel's static base URL
 * before each module is made. The first target is a PushTestServer that has already stopped, so
 * the request fails and the failure toast must appear. The second is a running server, which must
 * receive exactly one POST whose JSON mirrors the bean's fields, and the long success toast must
 * follow. BaseModel runs requests on an I/O thread, so each toast only appears after awaitOnMain
 * runs the main looper's work.
 */
package info.cd120.module_push.uMeng.push.history;

import static info.cd120.module_push.example.PushExample.awaitOnMain;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kangxin.common.base.mvp.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pushserver.PushTestServer;

@RunWith(RobolectricTestRunner.class)
public class PushTestModuleTest {

    @Test
    public void serverGetsTheRequestAndOnlyItsReplyShowsTheSuccessToast() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        PushTestReqBean reqBean = new PushTestReqBean();
        reqBean.setBusiCode("visit");
        reqBean.setDeviceTokens("token-1");
        reqBean.setTitle("Test push");
        PushTestReqBean.ExtraBean extra = new PushTestReqBean.ExtraBean();
        extra.setPushCode("P1");
        extra.setContent("hello");
        reqBean.setExtra(extra);

        // Port 0 takes a free port; once the server has stopped, nothing listens there, so the
        // connection fails.
        PushTestServer stopped = new PushTestServer(0);
        stopped.stop();
        BaseModel.setBaseUrl(stopped.baseUrl());
        new PushTestModule().pushTest(reqBean);
        awaitOnMain(() -> ShadowToast.getLatestToast() != null, 10_000);
        assertEquals("调用失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Cleared so that the next await waits for a new toast instead of returning on this one.
        ShadowToast.reset();

        PushTestServer server = new PushTestServer(0);
        try {
            BaseModel.setBaseUrl(server.baseUrl());
            new PushTestModule().pushTest(reqBean);
            awaitOnMain(() -> ShadowToast.getLatestToast() != null, 10_000);
            Toast toast = ShadowToast.getLatestToast();
            assertEquals(Toast.LENGTH_LONG, toast.getDuration());
            assertEquals("调用成功等待推送", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
            assertEquals(1, server.bodies().size());
            // The body is parsed back to check every field the bean was given, the nested extra
            // included.
            JsonObject body = JsonParser.parseString(server.bodies().get(0)).getAsJsonObject();
            assertEquals("visit", body.get("busiCode").getAsString());
            assertEquals("token-1", body.get("deviceTokens").getAsString());
            assertEquals("Test push", body.get("title").getAsString());
            assertEquals("P1", body.getAsJsonObject("extra").get("pushCode").getAsString());
            assertEquals("hello", body.getAsJsonObject("extra").get("content").getAsString());
        } finally {
            // Stopped in finally so that a failed assertion doesn't leave the port bound.
            server.stop();
        }
    }
}
