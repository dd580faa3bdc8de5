/*
 * Opens the VIP page through VideoShowUtil.openVipPage, which starts WebViewActivityNew on a URL
 * built from the config's open_vip_video_h5. The configured query is kept and action_type and
 * compilationsId are appended: with 2 and "1001" the URL gains &action_type=2&compilationsId=1001,
 * while the other arguments do not appear in it. The back button steps back in the WebView's
 * history while it can go back and finishes the activity once it cannot; the close button finishes
 * it.
 */
package com.brivalio.v.show.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivalio.v.show.R;
import com.brivalio.v.utils.VideoShowUtil;
import com.garrilix.common.bean.AppConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityNewTest {

    @Test
    public void vipPageOpensComposedUrlAndButtonsGoBackOrClose() {
        // Nothing answers at this base URL, so no served config replaces the one set below.
        System.setProperty("app.base_url", "http://127.0.0.1:9/");
        AppConfigHolder.config = new AppConfigBean();
        AppConfigHolder.config.short_play_config.open_vip_video_h5 = "http://127.0.0.1:8765/h5/vip?from=app";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoShowUtil.INSTANCE.openVipPage(main, 2, 5, "1001", "剧名", null);
        Intent intent = shadowOf(main).getNextStartedActivity();

        WebViewActivityNew page = Robolectric.buildActivity(WebViewActivityNew.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("http://127.0.0.1:8765/h5/vip?from=app&action_type=2&compilationsId=1001", web.getLastLoadedUrl());
        assertEquals("会员中心", ((TextView) page.findViewById(R.id.web_title)).getText().toString());

        web.setCanGoBack(true);
        page.findViewById(R.id.web_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.findViewById(R.id.web_back).performClick();
        assertTrue(page.isFinishing());

        // A second page from the same intent tests the close button on its own.
        WebViewActivityNew other = Robolectric.buildActivity(WebViewActivityNew.class, intent).setup().get();
        other.findViewById(R.id.web_close).performClick();
        assertTrue(other.isFinishing());
    }
}
