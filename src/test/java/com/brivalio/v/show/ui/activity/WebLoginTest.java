/*
 * Opens WebViewActivityNew on a login page and calls the JavaScript bridge the page registers as
 * "android" directly, as the page's script would. Each login answers the page by evaluating
 * loginResult(...) in the WebView and stores the account in the backend's user record. The
 * activity's result stays RESULT_CANCELED after a failed login and is RESULT_OK once a login has
 * succeeded and the page is closed.
 */
package com.brivalio.v.show.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.AuthTask;
import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pageLogsInWithAlipayAndWechatAndHearsTheResult() {
        // The backend state's own user object; read after the logins, it holds the fields the
        // backend stored.
        JsonObject user = backend.server.state().getAsJsonObject("redpaper").getAsJsonObject("user");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityNew.class)
                .putExtra(WebViewActivityNew.KEY_URL, "http://127.0.0.1:8765/h5/login");
        WebViewActivityNew page = Robolectric.buildActivity(WebViewActivityNew.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        WebViewActivityNew.LoginBridge bridge = (WebViewActivityNew.LoginBridge) web.getJavascriptInterface("android");

        AuthTask.failNext = true; // a failed login leaves the result as it is
        bridge.zfbLogin();
        // Any evaluated script means the failed login has answered; the result stays
        // RESULT_CANCELED, the activity default.
        BackendRule.await(() -> web.getLastEvaluatedJavascript() != null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        bridge.zfbLogin();
        // The wait needs "true" to tell this answer from the earlier failed one.
        BackendRule.await(() -> web.getLastEvaluatedJavascript().contains("true"));
        assertEquals("loginResult({\"type\":\"zfb\",\"success\":true,\"errorCode\":\"0\",\"errorMsg\":\"支付宝登录成功\",\"data\":\"0\"})",
                web.getLastEvaluatedJavascript());
        assertTrue(user.get("alipay_user_id").getAsString().startsWith("2088"));

        bridge.wxLogin();
        // The earlier zfb answer already contains true, so this wait keys on the "wx" type.
        BackendRule.await(() -> web.getLastEvaluatedJavascript().contains("\"wx\""));
        assertEquals("loginResult({\"type\":\"wx\",\"success\":true,\"errorCode\":\"0\",\"errorMsg\":\"微信登录成功\",\"data\":\"0\"})",
                web.getLastEvaluatedJavascript());
        assertEquals("wx-openid-1", user.get("wechat_openid").getAsString());

        page.findViewById(R.id.web_close).performClick(); // the opener gets the login
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
