/*
 * Starts MainActivity against BackendRule's backend and checks what its startup requests lead to:
 * an update prompt when the served version is newer, no close icon when the update is forced, the
 * served config replacing the local default, and a plain start when the backend is down. Each test
 * edits backend.server.state() before building the activity, since the requests go out during
 * setup().
 */
package com.brivalio.v.show.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment;
import com.brivalio.v.show.ui.dialog.Update1DialogFragment;
import com.garrilix.common.bean.AppConfigBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfigHolder;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private AppConfigBean defaults;

    @Before
    public void setUp() {
        // The default instance is kept so tests can tell by identity, not by value, whether a
        // served config replaced it.
        defaults = new AppConfigBean();
        AppConfigHolder.config = defaults;
    }

    /**
     * Unlike ExitFlowTest's back(), this gives null when no fragment of the type is added, so
     * absence can be asserted.
     */
    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void newerVersionShowsUpdatePrompt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.await(() -> find(activity, Update1DialogFragment.class) != null);
        // Once the fragment is found, one more idle lets its dialog build and fill its views
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Update1DialogFragment update = find(activity, Update1DialogFragment.class);
        View root = update.requireDialog().getWindow().getDecorView();
        // The title carries the served version name, and the close icon shows because the update
        // is not forced.
        assertEquals("短剧视频新版1.1.0", ((TextView) root.findViewById(R.id.exit_app_str)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.closeIv).getVisibility());

        root.findViewById(R.id.ok_btn_layout).performClick();
        // The download button opens the served apk URL with ACTION_VIEW; Robolectric records the
        // intent without launching anything.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8765/download/app-1.1.0.apk", download.getDataString());

        root.findViewById(R.id.closeIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
    }

    @Test
    public void forcedUpdateHasNoClose() {
        // is_force 1 hides closeIv, so the forced prompt has no close icon.
        backend.server.state().getAsJsonObject("version").addProperty("is_force", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.await(() -> find(activity, Update1DialogFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View root = find(activity, Update1DialogFragment.class).requireDialog().getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.closeIv).getVisibility());
    }

    @Test
    public void currentVersionNoPromptAndServedConfigApplies() {
        // With version_code 1 the served version counts as current, so no prompt appears.
        backend.server.state().getAsJsonObject("version").addProperty("version_code", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.await(() -> AppConfigHolder.config != defaults);
        assertTrue(AppConfigHolder.config.isRili_switch());
        assertNull(find(activity, Update1DialogFragment.class));

        // the served rili_switch turns the exit dialog's cancel into 提醒我
        SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        TextView cancel = find(activity, ExitRedDialogFragment.class).requireDialog().findViewById(R.id.cancelTv);
        assertEquals("提醒我", cancel.getText().toString());
    }

    @Test
    public void backendDownStartsWithoutPrompt() throws Exception {
        // Stopping the server before setup makes every startup request fail.
        backend.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep gives the failing requests time to return on their threads before the idle
        // delivers their results.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(find(activity, Update1DialogFragment.class));
        // Identity, not equality: the default instance must still be in place.
        assertTrue(AppConfigHolder.config == defaults);
    }
}
