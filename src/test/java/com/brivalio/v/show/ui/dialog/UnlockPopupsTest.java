/*
 * Robolectric tests for the drama unlock popups, the rule sheet, the unlock-success popup and the
 * partial withdraw dialog, run against the server of BackendRule. setUp replaces the static config
 * with an empty AppConfigBean, edits the served state, launches MainActivity and waits until the
 * config has a web_login_url, which later tests compare against. Button callbacks append to the
 * shared results list, and each test asserts the exact order of what arrived. Dialogs that load
 * data from the server are checked through BackendRule.await rather than a single looper idle.
 */
package com.brivalio.v.show.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.DialogNewDramaUnlock2Binding;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.brivalio.v.show.ui.activity.WebViewActivityNew;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.drama.DramaRedBean;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import unnamed.AppConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class UnlockPopupsTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Holds Object because the callbacks report ints, booleans and strings.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh bean per test, so no flag such as is_member carries over from an earlier test.
        AppConfigHolder.config = new AppConfigBean();
        // The served state must be changed before the activity is built, because startup reads it.
        backend.server.state().getAsJsonObject("version").addProperty("version_code", 1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The login and agreement tests compare against this URL, so nothing may run until it is
        // set.
        BackendRule.await(() -> AppConfigHolder.config.web_login_url != null);
    }

    @After
    public void tearDown() {
        controller.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NewDramaUnlockDialog2 showUnlock2() {
        // NewDramaUnlockDialog2 needs a host Fragment; commitNow() attaches it at once rather than
        // on a later looper pass.
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        NewDramaUnlockDialog2 dialog = new NewDramaUnlockDialog2(activity, host,
                new NewDramaUnlockDialog2.DramaParams("1002", "", 2, "逆袭人生", "", 4, 0), (d, code) -> {
                    results.add(code);
                    return Unit.INSTANCE;
                });
        new XPopup.Builder(activity).asCustom(dialog).show();
        return dialog;
    }

    @Test
    public void unlock2ShowsTheDramaAndItsButtonsReport() {
        NewDramaUnlockDialog2 dialog = showUnlock2();
        idle();
        DialogNewDramaUnlock2Binding binding = dialog.getMDatabinding();
        assertEquals("逆袭人生", binding.tvDramaName.getText().toString());
        assertEquals("第5集", binding.tvIndex.getText().toString());
        assertEquals("看广告解锁2集剧情", binding.tvWatchAd.getText().toString());
        assertTrue(((TextView) binding.flAdContainer.getChildAt(0)).getText().toString().contains("剧集解锁弹窗信息流banner"));

        // Watch-ad reports 1 and unlock reports 2, and neither dismisses the popup; only close
        // reports -1 and dismisses it.
        binding.tvWatchAd.performClick();
        binding.tvUnlock.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        binding.ivClose.performClick();
        assertEquals(List.of(1, 2, -1), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unlock2SubscribeLogsInThenShowsRulesThenPaysUnpaid() {
        NewDramaUnlockDialog2 dialog = showUnlock2();
        DialogNewDramaUnlock2Binding binding = dialog.getMDatabinding();
        // The subscribe layout becomes visible only after the dialog's data has come back from the
        // server.
        BackendRule.await(() -> binding.layoutUnlock.getVisibility() == View.VISIBLE);
        assertEquals("19.9", ((TextView) dialog.findViewById(R.id.tvUnlockTip)).getText().toString());
        assertEquals("连续包月会员", ((TextView) dialog.findViewById(R.id.tvUnlockHint)).getText().toString());
        BackendRule.await(() -> binding.tvTime.getText().length() > 0);
        // The countdown text is filled once the timer runs, so a non-zero value shows it started.
        assertNotEquals("00:00:00", binding.tvTime.getText().toString());

        // The fresh config has no logged-in user, so subscribing first opens the login page in
        // WebViewActivityNew and leaves the popup as it was.
        binding.layoutUnlock.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppConfigHolder.config.web_login_url, login.getStringExtra(WebViewActivityNew.KEY_URL));
        assertEquals(View.VISIBLE, binding.layoutUnlock.getVisibility());

        // Feeds the login result straight back, which makes the dialog show the auto-renew rules
        // sheet.
        dialog.onActivityResult(100, Activity.RESULT_OK, null);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("自动续费规则", ((TextView) rules.findViewById(R.id.tvTitle)).getText().toString());
        // Confirming closes the sheet and moves on to payment, which reports a toast in this
        // setup; the membership flag stays 0.
        rules.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertFalse(rules.isShowing());
        assertEquals("支付暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppConfigHolder.config.short_play_config.is_member);
        dialog.dismiss();
    }

    @Test
    public void unlock2DismissedBeforeItsGuidanceArrivesCountsDownOnlyWhenShownAgain() {
        NewDramaUnlockDialog2 dialog = showUnlock2();
        // Dismissed before the server answers: when the data arrives the dialog stores it but
        // starts no timer, and showing it again starts one.
        dialog.dismiss();
        BackendRule.await(() -> dialog.getDataBean() != null);
        assertNull(dialog.getTimer());
        dialog.show();
        assertNotNull(dialog.getTimer());
        dialog.dismiss();
    }

    @Test
    public void unlock2AgreementLinksOpenTheWebPage() {
        NewDramaUnlockDialog2 dialog = showUnlock2();
        TextView privacy = dialog.getMDatabinding().tvPrivacy;
        Spanned text = (Spanned) privacy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans() gives no order by position, so the links are sorted by where they start: the
        // protocol link comes first, the auto-renew link second.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        String[] urls = {AppConfigHolder.config.short_play_config.vip_protocol_url, AppConfigHolder.config.short_play_config.vip_auto_renew_url};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(privacy);
            assertEquals(urls[i], shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivityNew.KEY_URL));
        }
        dialog.dismiss();
    }

    @Test
    public void ruleSheetConfirmRunsItsCallbackCloseDoesNot() {
        // Both buttons close the sheet, but only confirm runs the callback, so results ends up
        // with btnConfirm alone.
        for (int button : new int[] {R.id.ivClose, R.id.btnConfirm}) {
            new XPopup.Builder(activity).asCustom(new RuleBottomDialog(activity, "规则", "<b>先看</b>再付", () -> {
                results.add(button);
                return Unit.INSTANCE;
            })).show();
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The rule text is parsed as HTML, so the bold tags are gone from what is shown.
            assertEquals("先看再付", ((TextView) sheet.findViewById(R.id.tvRule)).getText().toString());
            sheet.findViewById(button).performClick();
            assertFalse(sheet.isShowing());
        }
        assertEquals(List.of(R.id.btnConfirm), results);
    }

    @Test
    public void unlockSuccessShowsItsTextsAndCallsBack() {
        // From this bean: unlockCount 3 fills the unlock text, gold and yb give "+100" and "+20",
        // str is shown as HTML without tags, and start/end give "3.7/10".
        DramaRedBean red = new Gson().fromJson("{unlockCount:3,gold:100,yb:20,str:'<b>再解锁2集</b>',start:'3.7',end:10}", DramaRedBean.class);
        for (int i = 0; i < 2; i++) {
            DramaUnlockSuccessDialog popup = new DramaUnlockSuccessDialog(activity, red, r -> {
                results.add(r);
                return Unit.INSTANCE;
            });
            new XPopup.Builder(activity).asCustom(popup).show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("成功解锁3集剧情并获得", ((TextView) dialog.findViewById(R.id.unlock_text)).getText().toString());
            assertEquals("+100", ((TextView) dialog.findViewById(R.id.gold_text)).getText().toString());
            assertEquals("+20", ((TextView) dialog.findViewById(R.id.yb_text)).getText().toString());
            assertEquals("再解锁2集", ((TextView) dialog.findViewById(R.id.desc_text)).getText().toString());
            assertEquals("3.7/10", ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());
            // The first pass taps the confirm button, which reports true; the second taps the
            // popup's first child, which reports false. Both dismiss.
            View tapped = i == 0 ? dialog.findViewById(R.id.confirm_button) : ((ViewGroup) popup.getPopupImplView()).getChildAt(0);
            tapped.performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void partWithdrawCountsUpToTheAmountThenFinishes() {
        // Counts up to 1.25 in numberFlipView, and "3" is the remaining amount shown in
        // tvDayRentMoney. After 500 ms the count is still below 1.25, by 1100 ms it has reached it
        // without calling back, and by 1500 ms the callback has run and the dialog is closed.
        PartWithdrawDialog.Companion.show(activity, "1.25", "3", () -> {
            results.add("finished");
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = dialog.findViewById(R.id.numberFlipView);
        assertEquals("剩余3元已存入签到余额", ((TextView) dialog.findViewById(R.id.tvDayRentMoney)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A string comparison is enough here because every value in the count-up has the same
        // "d.dd" form.
        assertTrue(number.getText().toString().compareTo("1.25") < 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("1.25", number.getText().toString());
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of("finished"), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unlockV1ShowsTheDramaAndRoutesEachButton() {
        // The count 3 gives the ad button text for 3 episodes.
        NewDramaUnlockDialog popup = new NewDramaUnlockDialog(activity, "逆袭人生", "", 3, new NewDramaUnlockDialog.NewDramaUnlockDialogCallbacks() {
            public void onCloseClick() { results.add("close"); }
            public void onHeaderClick() { results.add("header"); }
            public void onActivateClick() { results.add("activate"); }
            public void onUnlockNowClick() { results.add("unlock"); }
            public void onWatchNowClick() { results.add("watch"); }
        });
        new XPopup.Builder(activity).asCustom(popup).show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("逆袭人生", ((TextView) dialog.findViewById(R.id.tv_drama_title)).getText().toString());
        assertEquals("看广告解锁3集剧情", ((TextView) dialog.findViewById(R.id.tv_watch_now)).getText().toString());
        // The click listeners sit on each text's parent layout, so the parents are tapped. Both
        // the activate-membership and pass-unlock rows report onActivateClick, and none of them
        // closes the popup.
        for (int id : new int[] {R.id.tv_header_title, R.id.tv_watch_now, R.id.tv_unlock_now, R.id.tv_activate_membership, R.id.tv_pass_unlock}) {
            ((View) dialog.findViewById(id).getParent()).performClick();
        }
        assertTrue(dialog.isShowing());
        ((ViewGroup) popup.getPopupImplView()).getChildAt(2).performClick();
        assertEquals(List.of("header", "watch", "unlock", "activate", "activate", "close"), results);
        assertFalse(dialog.isShowing());
    }
}
