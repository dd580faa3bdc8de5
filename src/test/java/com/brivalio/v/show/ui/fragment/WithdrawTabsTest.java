/*
 * Exercises the red-packet and yuanbao withdraw tabs of MainActivity against the JSON state of
 * BackendRule's server. Each test edits that state (balance, pay limits, bound accounts) or the
 * local flags, drives the UI with clicks, and waits with BackendRule.await until the screen or the
 * state shows the backend's answer. setUp builds a fresh MainActivity on the red-packet tab and
 * tearDown closes whichever controller is current. The numbers imply 10000 gold per yuan on the
 * red-packet tab (6800 shows as "0.68") and 1000 yuanbao per yuan (2500 shows as "≈2.50元").
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.adapter.RedPaperAdapter;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SpHelper;

/** The red-packet and yuanbao tabs against the backend: data, gates, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTabsTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The controller is kept in a field because a test may replace it with a rebuilt activity, and
     * tearDown must close that one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        backend.server.state().getAsJsonObject("version").addProperty("version_code", 1); // no update prompt
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        BackendRule.openTab(activity, "红包");
    }

    @After
    public void tearDown() {
        controller.close();
    }

    private JsonObject redPaper() {
        return backend.server.state().getAsJsonObject("redpaper");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View main() {
        return activity.getWindow().getDecorView();
    }

    /**
     * The index is a position among the list's currently attached child views, not an adapter
     * position, so it holds only while every option is laid out.
     */
    private void pick(int index) {
        ((RecyclerView) activity.findViewById(R.id.rv_red_paper)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitToast(String text) {
        BackendRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void openYuanbaoTab() {
        BackendRule.openTab(activity, "元宝");
        // The null check is needed because the yuanbao views may not be in the hierarchy yet right
        // after the tab switch; 2500 is the starting yuanbao balance the tests rely on.
        BackendRule.await(() -> main().findViewById(R.id.tv_yb_num) != null && text(main(), R.id.tv_yb_num).equals("2500"));
    }

    /** Alipay bound beforehand, and the phone permission held. */
    private void alipayBoundAndPhonePermission() {
        // Both the backend's user record and the local preference flag are set, so the withdraw
        // flow skips the binding step on either side.
        redPaper().getAsJsonObject("user").addProperty("alipay_user_id", "2088001");
        SpHelper.putBoolean("IS_SUCCESS_ALIPAY", true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void redPacketTabShowsBackendDataAndWithdrawsAfterAlipayBinding() {
        // 6800 gold at 10000 per yuan shows as "0.68".
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.68"));
        assertEquals("≈6800个", text(main(), R.id.tv_gold_num));
        assertEquals("今日已有1280人提现", text(main(), R.id.tv_tixian_num));
        // Option 3 is locked, and its button text is repeated as the toast when clicked.
        pick(3);
        assertEquals("明日登录解锁", text(main(), R.id.tv_withdraw));
        click(main(), R.id.tv_withdraw);
        assertEquals("明日登录解锁", ShadowToast.getTextOfLatestToast());

        pick(0);
        assertEquals("去提现", text(main(), R.id.tv_withdraw));
        // The first click binds Alipay and shows the success toast; only the second click
        // withdraws.
        click(main(), R.id.tv_withdraw);
        awaitToast("支付宝绑定成功");
        click(main(), R.id.tv_withdraw);
        // 0.68 to 0.38 means option 0 costs 3000 gold, and the day's withdraw count rises from
        // 1280 to 1281.
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.38"));
        assertEquals("今日已有1281人提现", text(main(), R.id.tv_tixian_num));
        assertTrue(redPaper().getAsJsonArray("payouts").get(0).getAsJsonObject().get("account").getAsString().startsWith("2088"));
    }

    @Test
    public void tooSmallBalanceAndNoPayoutsLeftAreRefused() {
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.68")); // the first page's answer is in
        // The page reads this state when it loads, so the activity is rebuilt below; 1000 gold
        // then shows as "0.10", too little to withdraw.
        redPaper().getAsJsonObject("user").addProperty("gold", 1000);
        redPaper().getAsJsonObject("pay_limit").addProperty("2", 0);
        controller.close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        BackendRule.openTab(activity, "红包");
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.10"));
        click(main(), R.id.tv_withdraw);
        assertEquals("红包不足", ShadowToast.getTextOfLatestToast());

        openYuanbaoTab();
        click(main(), R.id.tv_withdraw);
        // The yuanbao withdraw is refused by the zeroed pay limit before anything is paid, so no
        // payout is recorded.
        assertEquals("今日付款次数超过限制，请明日再来！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, redPaper().getAsJsonArray("payouts").size());
    }

    @Test
    public void videosThenPhoneCheckByOneClickLoginThenWithdraw() {
        alipayBoundAndPhonePermission();
        // This line-1 number is what the one-click phone check ends up writing into the user's
        // phone below.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("13800138000");
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.68"));
        // Option 2 first requires two videos: the dialog counts 1/2 after one watch and closes
        // itself after the second.
        pick(2);
        click(main(), R.id.tv_withdraw);
        Dialog videos = ShadowDialog.getLatestDialog();
        click(videos.getWindow().getDecorView(), R.id.tv_watch);
        assertEquals("今日已看 1/2 个视频，看满即可提现", text(videos.getWindow().getDecorView(), R.id.tv_count));
        click(videos.getWindow().getDecorView(), R.id.tv_watch);
        assertFalse(videos.isShowing());

        click(main(), R.id.tv_withdraw);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(text(verify.getWindow().getDecorView(), R.id.tv_msg).contains("安全验证"));
        click(verify.getWindow().getDecorView(), R.id.verify_btn);
        // 0.68 to 0.08 means option 2 costs 6000 gold once the videos and the phone check are
        // done.
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.08"));
        assertEquals("13800138000", redPaper().getAsJsonObject("user").get("phone").getAsString());
        assertFalse(SpHelper.getBoolean("IS_RED_PAPER_WITH_DRAW")); // done: a later login withdraws nothing
    }

    @Test
    public void randomWithdrawVideoCreditsGoldOnceADay() {
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.68"));
        assertTrue(activity.findViewById(R.id.tv_sjtx).isEnabled());
        click(main(), R.id.tv_sjtx);
        // Waiting for any change in the gold text, rather than for a fixed value, is needed
        // because the credit is random; the bound below allows 500 to 2000 gold above 6800.
        BackendRule.await(() -> !text(main(), R.id.tv_gold_num).equals("≈6800个"));
        long gold = redPaper().getAsJsonObject("user").get("gold").getAsLong();
        assertTrue(gold >= 7300 && gold <= 8800);
        assertEquals("≈" + gold + "个", text(main(), R.id.tv_gold_num));
        // The disabled button after one credit is what limits the video to once a day.
        assertFalse(activity.findViewById(R.id.tv_sjtx).isEnabled());
    }

    @Test
    public void lockedOptionsVideoUnlocksItForWithdrawal() {
        alipayBoundAndPhonePermission();
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.68"));
        pick(4);
        assertEquals("立即解锁提现", text(main(), R.id.tv_withdraw));
        click(main(), R.id.tv_withdraw);
        RedPaperAdapter adapter = (RedPaperAdapter) ((RecyclerView) activity.findViewById(R.id.rv_red_paper)).getAdapter();
        // The option counts as unlocked once its adapter item reports getShowMoney, which the
        // video reward sets asynchronously.
        BackendRule.await(() -> adapter.getData().get(4).getShowMoney());
        pick(4);
        assertEquals("去提现", text(main(), R.id.tv_withdraw));
        click(main(), R.id.tv_withdraw);
        // Like option 0, the unlocked option 4 withdraws 3000 gold (0.68 to 0.38).
        BackendRule.await(() -> text(main(), R.id.tv_gold_yuan).equals("0.38"));
    }

    @Test
    public void yuanbaoTabPassesCaptchaAndWechatBindingThenWithdraws() {
        openYuanbaoTab();
        assertEquals("≈2.50元", text(main(), R.id.tv_yb_yuan));
        // The WeChat choice is disabled until an option is picked, and selecting it marks it
        // selected.
        assertFalse(activity.findViewById(R.id.tv_wechat).isEnabled());
        pick(1);
        click(main(), R.id.tv_wechat);
        assertTrue(activity.findViewById(R.id.tv_wechat).isSelected());
        // The first click binds WeChat (openid "wx-openid-1"); the second withdraws 500 yuanbao
        // (2500 to 2000) with no captcha record left behind.
        click(main(), R.id.tv_withdraw);
        awaitToast("微信绑定成功");
        assertEquals("wx-openid-1", redPaper().getAsJsonObject("user").get("wechat_openid").getAsString());
        click(main(), R.id.tv_withdraw);
        BackendRule.await(() -> text(main(), R.id.tv_yb_num).equals("2000"));
        assertEquals(0, redPaper().getAsJsonArray("captcha_passed").size());
    }

    @Test
    public void failedOneClickLoginOpensSmsBindingWhichCompletesTheWithdraw() {
        alipayBoundAndPhonePermission();
        openYuanbaoTab();
        // No line-1 number is set here, and the flow instead starts the SMS binding page in
        // BaseReplaceFragmentActivity.
        pick(2);
        click(main(), R.id.tv_withdraw);
        BackendRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseReplaceFragmentActivity.class.getName(), sms.getComponent().getClassName());

        Activity activityPage = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, sms).setup().get();
        View page = activityPage.getWindow().getDecorView();
        ((TextView) page.findViewById(R.id.et_phone)).setText("13900001111");
        click(page, R.id.tv_get_code);
        BackendRule.await(() -> redPaper().getAsJsonObject("sms_codes").has("13900001111"));
        // A "60s" label shows the resend countdown has started, i.e. the code request succeeded.
        BackendRule.await(() -> text(page, R.id.tv_get_code).equals("60s"));
        ((TextView) page.findViewById(R.id.et_verification_code))
                .setText(redPaper().getAsJsonObject("sms_codes").get("13900001111").getAsString());
        click(page, R.id.tv_submit);
        // Submitting the correct code binds the phone, finishes the SMS page and completes the
        // pending withdraw: option 2 on this tab costs 1000 yuanbao (2500 to 1500).
        BackendRule.await(() -> text(main(), R.id.tv_yb_num).equals("1500"));
        assertTrue(activityPage.isFinishing());
        assertEquals("13900001111", redPaper().getAsJsonObject("user").get("phone").getAsString());
    }
}
