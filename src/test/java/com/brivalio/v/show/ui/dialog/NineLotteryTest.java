/*
 * Each test rewrites the backend's lottery state so the draw is fixed, opens MainActivity's
 * lottery tab with openWithOnly, then runs the main looper clock forward with pass() until the
 * timers, dialogs and requests reach the step under test. Outcomes are read from the fragment's
 * binding and view model, from the dialogs Robolectric records, and from the backend state, where
 * draws, payouts, the user record and taken reds are written. A finished draw shows up as a
 * "lottery result" log line from MainActivity, and the fragment is then no longer added.
 */
package com.brivalio.v.show.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSquareFragment;
import com.garrilix.common.bean.AppConfigBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppConfigHolder;

/** The lottery tab against the backend: the grid, the countdown, the draw, the payout, the caige reward. */
@RunWith(RobolectricTestRunner.class)
public class NineLotteryTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private ActivityController<MainActivity> controller;
    private NineLotteryFragment lottery;

    @After
    public void tearDown() {
        controller.close();
    }

    private JsonObject lot() {
        return backend.server.state().getAsJsonObject("lottery");
    }

    /** Only the cell at index can come up; then the lottery tab is opened and its grid awaited. */
    private void openWithOnly(int index) {
        JsonArray cells = lot().getAsJsonObject("grids").getAsJsonObject("0").getAsJsonArray("cells");
        // Weight 1 for the chosen cell and 0 for the rest, so only that cell can be drawn:
        // openWithOnly(3) gives weights 0, 0, 0, 1, 0 and so on.
        for (int i = 0; i < cells.size(); i++) cells.get(i).getAsJsonObject().addProperty("weight", i == index ? 1 : 0);
        // version_code 1 keeps the update prompt away, so no dialog covers the tab.
        backend.server.state().getAsJsonObject("version").addProperty("version_code", 1);
        AppConfigHolder.config = new AppConfigBean(); // an earlier test's config must not pass the wait below
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // auto_jump_time 5 comes from the served config, so this waits until startup has applied
        // it.
        BackendRule.await(() -> AppConfigHolder.config.auto_jump_time == 5);
        BackendRule.openTab(controller.get(), "抽奖");
        lottery = (NineLotteryFragment) controller.get().getSupportFragmentManager().findFragmentByTag("NineLotteryFragment");
        // The grid is filled once the backend answers, with the nine cells from its state.
        BackendRule.await(() -> lottery.getMDatabind().lotteryGrid.getAdapter() != null);
        assertEquals(9, lottery.getMDatabind().lotteryGrid.getAdapter().getItemCount());
    }

    /** Runs the clock on until the condition holds. */
    private static void pass(BooleanSupplier condition) {
        BackendRule.await(() -> {
            // Each round also moves the clock 50 ms, so countdowns and delayed steps go on while
            // the backend's threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static boolean reported(String result) {
        // Only MainActivity's log tag is read, and the message must match exactly.
        return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("lottery result " + result));
    }

    private JsonObject draw() {
        return lot().getAsJsonArray("draws").get(0).getAsJsonObject();
    }

    @Test
    public void countdownDrawsByItselfAndANoMoneyCellReportsZeroAndCloses() {
        openWithOnly(1);
        TextView countDown = lottery.getMDatabind().countDownTv;
        // The countdown starts at 5 and drops by one per second of clock; when it ends the draw
        // starts without a tap.
        assertEquals("5 S后自动抽奖", countDown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4 S后自动抽奖", countDown.getText().toString());
        pass(() -> reported("0"));
        assertEquals(1, draw().get("index").getAsInt());
        // The backend counts the draw against the grid, leaving draws_left at 2.
        assertEquals(2, lot().getAsJsonObject("grids").getAsJsonObject("0").get("draws_left").getAsInt());
        pass(() -> !lottery.isAdded());
    }

    @Test
    public void startDrawsTheBackendsMoneyCellWhichIsPaidOutAfterBindingAndCaptcha() {
        openWithOnly(3);
        lottery.getMDatabind().ivStart.performClick();
        // The start button is disabled at once, so a second tap cannot start another draw while
        // this one runs.
        assertFalse(lottery.getMDatabind().ivStart.isEnabled());
        pass(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_bind) != null);
        assertEquals(3, lottery.getMViewModel().currentIndex());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bind).performClick();
        pass(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvAmount) != null);
        Dialog payment = ShadowDialog.getLatestDialog();
        // The expected amount uses Double's own text, so a served money of 1 would read ¥1.0.
        assertEquals("¥" + draw().get("money").getAsDouble(), ((TextView) payment.findViewById(R.id.tvAmount)).getText().toString());
        JsonObject payout = backend.server.state().getAsJsonObject("redpaper").getAsJsonArray("payouts").get(0).getAsJsonObject();
        assertEquals("lottery", payout.get("type").getAsString());
        assertTrue(payout.get("account").getAsString().startsWith("2088"));
        // The payout is already in the backend's state before the payment dialog is confirmed, and
        // captcha_passed is still empty.
        assertEquals(0, backend.server.state().getAsJsonObject("redpaper").getAsJsonArray("captcha_passed").size());
        payment.findViewById(R.id.tvConfirm).performClick();
        pass(() -> reported("1"));
        assertFalse(lottery.isAdded());
    }

    @Test
    public void overTheHomeTabAMoneyCellIsPaidThroughTheOneClickPhoneCheck() {
        JsonObject grid = lot().getAsJsonObject("grids").getAsJsonObject("0");
        // These flags ask for a phone check instead of a captcha; the user is already bound, and
        // the granted permission and set line number let the app read the device's number.
        grid.addProperty("isVerifyCaptcha", false);
        grid.addProperty("isVerifyPhone", true);
        backend.server.state().getAsJsonObject("redpaper").getAsJsonObject("user").addProperty("alipay_user_id", "2088001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("13800138000");
        openWithOnly(3);
        // The lottery opens while the home tab's fragment stays in main_container.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof DPDramaSquareFragment);
        lottery.getMDatabind().ivStart.performClick();
        pass(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvAmount) != null);
        assertEquals("13800138000", backend.server.state().getAsJsonObject("redpaper").getAsJsonObject("user").get("phone").getAsString());
        assertTrue(draw().get("paid").getAsBoolean());
    }

    @Test
    public void caigeTakeAllTakesTheRedPacketShownNotTheFirstOne() {
        // The added red packet is appended at index 1, after the one already in the state.
        lot().getAsJsonArray("reds").add(JsonParser.parseString("{red_id:'red-a',gold:50,yb:10}"));
        openWithOnly(2);
        BackendRule.await(() -> !lottery.getChildFragmentManager().getFragments().isEmpty());
        // The caige dialog is added as the lottery's child fragment on opening and shows +50, the
        // added red's gold.
        DialogFragment caige = (DialogFragment) lottery.getChildFragmentManager().getFragments().get(0);
        assertEquals("+50", ((TextView) caige.requireDialog().findViewById(R.id.goldNumTv)).getText().toString());
        caige.requireDialog().findViewById(R.id.closeIv).performClick();
        lottery.getMDatabind().ivStart.performClick();
        // The same caige fragment is shown again after the draw, now with +100.
        pass(() -> caige.isAdded() && caige.getDialog() != null && caige.getDialog().isShowing());
        assertEquals("+100", ((TextView) caige.requireDialog().findViewById(R.id.goldNumTv)).getText().toString());
        caige.requireDialog().findViewById(R.id.allTakeIv).performClick();
        JsonArray reds = lot().getAsJsonArray("reds");
        // Take-all must mark the red at index 1 taken and leave index 0 untouched.
        BackendRule.await(() -> reds.get(1).getAsJsonObject().has("taken"));
        assertFalse(reds.get(0).getAsJsonObject().has("taken"));
        assertEquals(6900, backend.server.state().getAsJsonObject("redpaper").getAsJsonObject("user").get("gold").getAsInt());
        assertFalse(lottery.isAdded());
    }
}
