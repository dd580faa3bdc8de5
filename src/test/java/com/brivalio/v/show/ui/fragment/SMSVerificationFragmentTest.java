/*
 * Drives the SMS verification page in Robolectric against the fake backend held by BackendRule. It
 * checks that a malformed phone and an incomplete form are refused with toasts. It then requests a
 * code for a valid number, types a code that cannot match the stored one, and checks that the page
 * stays open and the user's phone stays empty. Finally it checks that both the back key and the
 * title bar close the page.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSVerificationFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Idling the main looper after the click runs the handlers the click posted, so the next
     * assertion sees their effect.
     */
    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MainActivity only records the Intent for the fragment host, so the host is built here from
     * that recorded Intent. getNextStartedActivity consumes it, which lets a second call open a
     * fresh page.
     */
    private Activity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseReplaceFragmentActivity.start(new SMSVerificationFragment(), main);
        return Robolectric.buildActivity(BaseReplaceFragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void wrongNumberOrCodeIsRefusedAndBackCloses() {
        JsonObject redPaper = backend.server.state().getAsJsonObject("redpaper");
        Activity page = open();
        ((TextView) page.findViewById(R.id.et_phone)).setText("12345");
        click(page, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(page, R.id.tv_submit);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        ((TextView) page.findViewById(R.id.et_phone)).setText("13900002222");
        click(page, R.id.tv_get_code);
        BackendRule.await(() -> redPaper.getAsJsonObject("sms_codes").has("13900002222"));
        // Whichever of the two codes is not stored gets chosen: a stored "000000" gives "111111",
        // anything else gives "000000", so the submit always fails.
        String wrong = redPaper.getAsJsonObject("sms_codes").get("13900002222").getAsString().equals("000000") ? "111111" : "000000";
        ((TextView) page.findViewById(R.id.et_verification_code)).setText(wrong);
        click(page, R.id.tv_submit);
        // The check answer comes back from the backend asynchronously, so the toast is awaited
        // rather than asserted right after the click.
        BackendRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // An empty phone in the backend's user record shows that the failed check bound nothing.
        assertEquals("", redPaper.getAsJsonObject("user").get("phone").getAsString());

        page.onBackPressed();
        assertTrue(page.isFinishing());
        Activity other = open();
        ((ViewGroup) other.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        assertTrue(other.isFinishing());
    }
}
