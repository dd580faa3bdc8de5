/*
 * Drives MainActivity's back-press exit flow: a sign-in reminder dialog, then the exit red-packet
 * dialog, then the exit-app dialog. Preference flags written through SpHelper and
 * AppConfigHolder.config.rili_switch decide which dialog a back press shows and how its buttons
 * read. back(), click() and idle() run the main looper after each action, since fragment
 * transactions and dismissals happen only then; each test checks dialog state, the reminder
 * through RemindUtils and whether the activity finishes.
 */
package com.brivalio.v.show.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.ExitAppDialogFragment;
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment;
import com.brivalio.v.show.ui.dialog.RewardTipsDialogFragment;
import com.brivalio.v.show.ui.dialog.SignRemindDialogFragment;
import com.garrilix.common.bean.AppConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import unnamed.AppConfigHolder;
import unnamed.RemindUtils;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        System.setProperty("app.base_url", "http://127.0.0.1:9/"); // no backend: the config defaults stay
        // A fresh default config, so a value such as rili_switch set by an earlier test does not
        // carry over.
        AppConfigHolder.config = new AppConfigBean();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Closing the controller destroys the activity and its dialogs between tests.
        controller.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends DialogFragment> T back(Class<T> type) {
        activity.onBackPressed();
        idle();
        // The first added fragment of the type is returned and a missing one fails the test, so
        // each back() also asserts which dialog appeared.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static void click(DialogFragment fragment, int id) {
        fragment.requireDialog().findViewById(id).performClick();
        idle();
    }

    private static boolean showing(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        // False once the fragment is dismissed and removed, even if its Dialog object still
        // exists.
        return fragment.isAdded() && dialog != null && dialog.isShowing();
    }

    @Test
    public void signRemindCloseAndNoRemind() {
        SignRemindDialogFragment sign = back(SignRemindDialogFragment.class);
        // Close dismisses without setting the no-remind flag, so the next back press brings this
        // dialog again.
        click(sign, R.id.dialog_close);
        assertFalse(showing(sign));
        assertFalse(SpHelper.getBoolean("KEY_NO_SHOW_REMIND_DIALOG", false));

        click(back(SignRemindDialogFragment.class), R.id.no_remind_btn);
        assertTrue(SpHelper.getBoolean("KEY_NO_SHOW_REMIND_DIALOG", false));
        // the sign-in reminder is not shown again: the exit red packet comes next
        assertNotNull(back(ExitRedDialogFragment.class));
    }

    @Test
    public void signRemindCancelSetsReminderThenExitDialog() {
        SignRemindDialogFragment sign = back(SignRemindDialogFragment.class);
        // Cancel sets the reminder that RemindUtils.check(17) reports and keeps the activity open;
        // the next back press then shows the exit dialog, not the red packet.
        click(sign, R.id.qd_cancel_btn);
        assertFalse(showing(sign));
        assertTrue(RemindUtils.check(17));
        assertFalse(activity.isFinishing());
        assertNotNull(back(ExitAppDialogFragment.class));
    }

    @Test
    public void signRemindCancelWithReminderSetFinishes() {
        // With 添加提醒 already true, the same cancel finishes the activity instead.
        SpHelper.putBoolean("添加提醒", true);
        click(back(SignRemindDialogFragment.class), R.id.qd_cancel_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitRedCancelOnlyClosesThenBackShowsExitApp() {
        // KEY_NO_SHOW_REMIND_DIALOG skips the sign-in reminder, so the first back press shows the
        // red packet.
        SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
        ExitRedDialogFragment red = back(ExitRedDialogFragment.class);
        // With rili_switch at its default, cancel reads 取消 and the exit button is gone.
        assertEquals("取消", ((TextView) red.requireDialog().findViewById(R.id.cancelTv)).getText().toString());
        assertEquals(View.GONE, red.requireDialog().findViewById(R.id.exitBtn).getVisibility());
        click(red, R.id.cancelTv);
        assertFalse(showing(red));
        assertFalse(RemindUtils.check(17));

        // the red packet was shown in this launch: back reaches the exit dialog
        click(back(ExitAppDialogFragment.class), R.id.ok_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitRedRemindMeSetsReminder() {
        SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
        // rili_switch turns cancel into 提醒我, which sets the reminder when clicked.
        AppConfigHolder.config.rili_switch = true;
        ExitRedDialogFragment red = back(ExitRedDialogFragment.class);
        assertEquals("提醒我", ((TextView) red.requireDialog().findViewById(R.id.cancelTv)).getText().toString());
        click(red, R.id.cancelTv);
        assertFalse(showing(red));
        assertTrue(RemindUtils.check(17));
        assertNotNull(back(ExitAppDialogFragment.class));
    }

    @Test
    public void exitRedExitButtonFinishes() {
        SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
        AppConfigHolder.config.rili_switch = true;
        // exitBtn is gone while rili_switch is false, so it is switched on to reach the button.
        click(back(ExitRedDialogFragment.class), R.id.exitBtn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitRedOkShowsTipsThenRewardVideo() {
        SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
        ExitRedDialogFragment red = back(ExitRedDialogFragment.class);
        click(red, R.id.okTv);
        // The tips dialog is a child of the red packet, so it is looked up in the red packet's
        // child manager.
        RewardTipsDialogFragment tips = (RewardTipsDialogFragment) red.getChildFragmentManager().getFragments().get(0);
        assertTrue(showing(tips));
        assertEquals("现金红包发送中...", ((TextView) tips.requireDialog().findViewById(R.id.title)).getText().toString());

        // What follows the tips waits on the main looper's clock; 1.6 seconds later the red packet
        // is gone and the reward video has run, seen only through its log lines.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(showing(red));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "openRewardVideo".equals(l.msg)));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("reward video earned")));
    }

    @Test
    public void exitAppButtons() {
        // With both flags set, the first back press shows the exit dialog.
        SpHelper.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
        SpHelper.putBoolean("添加提醒", true);
        ExitAppDialogFragment exit = back(ExitAppDialogFragment.class);
        assertTrue(exit.isShown());
        // cencal_btn only hides the dialog; ok_btn finishes the activity and removes the fragment
        // tagged ExitAppDialogFragment.
        click(exit, R.id.cencal_btn);
        assertFalse(exit.isShown());
        assertFalse(activity.isFinishing());

        click(back(ExitAppDialogFragment.class), R.id.ok_btn);
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ExitAppDialogFragment"));
    }
}
