/*
 * Robolectric tests for the reward dialog fragments and two reward popups, each run inside a
 * freshly set-up MainActivity. Each test wraps "create and show" in a Supplier so the same dialog
 * can be opened again after every click closes it. open() runs that Supplier, drains the main
 * looper so the dialog exists, then points its reward callback at the shared results list and
 * clears the list. The static config flags for the bottom ad are set in setUp and reset in
 * tearDown, because AppConfigHolder.config is shared by every test.
 */
package com.brivalio.v.show.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.caige.CaigeRedInfoBean;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.Unit;
import unnamed.AppConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Collects reward codes from whichever dialog is currently open; open() clears it, so it only
     * ever holds codes from the latest dialog.
     */
    private final List<Integer> results = new ArrayList<>();
    /**
     * Gson reads the unquoted keys leniently; 60 gold and 30 yb come back as "+60" and "+30", and
     * xiao_gold 6 becomes the 6 in the no-ad button text.
     */
    private final HomeCircleRedBean red = new Gson().fromJson("{gold:60,yb:30,xiao_gold:6}", HomeCircleRedBean.class);

    @Before
    public void setUp() {
        // On by default so the bottom ad container is shown; the no-ad test turns it off itself.
        AppConfigHolder.config.dialog_bottom_ad_switch = true;
        // setup() takes the activity to resumed, so its fragment manager can commit dialog
        // transactions.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
        // Reset both static flags so the next test starts from the same config.
        AppConfigHolder.config.dialog_bottom_ad_switch = false;
        AppConfigHolder.config.short_play_config.is_member = 0;
    }

    private static void idle() {
        // show() only queues the fragment transaction; this runs it and any other pending
        // main-thread work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    private BaseAdDialogFragment open(Supplier<BaseAdDialogFragment> show) {
        BaseAdDialogFragment dialog = show.get();
        idle();
        // The callback goes on after the dialog is shown, and the clear that follows drops codes
        // left by the previous click.
        dialog.setRewardCallback(results::add);
        results.clear();
        return dialog;
    }

    private static View view(BaseAdDialogFragment dialog, int id) {
        // requireDialog() throws until the dialog is created, so views are only read after open()
        // has idled.
        return dialog.requireDialog().findViewById(id);
    }

    private static String text(BaseAdDialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    /**
     * Opens a fresh dialog, taps one view and checks the tap also dismissed it. The returned list
     * is the shared one, so it must be compared before the next open() clears it.
     */
    private List<Integer> click(Supplier<BaseAdDialogFragment> show, int id) {
        BaseAdDialogFragment dialog = open(show);
        view(dialog, id).performClick();
        idle();
        assertFalse(dialog.isAdded());
        return results;
    }

    /** Close reports 3 then 0, take-all 1, no-ad gold 2; each closes the dialog. */
    private void assertCodes(Supplier<BaseAdDialogFragment> show) {
        // The close button reports two codes in this order, 3 then 0; each of the other buttons
        // reports one.
        assertEquals(List.of(3, 0), click(show, R.id.closeIv));
        assertEquals(List.of(1), click(show, R.id.allTakeIv));
        assertEquals(List.of(2), click(show, R.id.noAdGoldTv));
    }

    @Test
    public void caige() {
        CaigeRedInfoBean info = new Gson().fromJson("{gold:50,yb:20}", CaigeRedInfoBean.class);
        Supplier<BaseAdDialogFragment> show = () -> {
            CaigeRewardDialogFragment dialog = new CaigeRewardDialogFragment();
            // The tag string is echoed in the ad container's first child, which is checked below.
            dialog.showWithInfo(fm(), "首页短视频界面", info);
            return dialog;
        };
        BaseAdDialogFragment dialog = open(show);
        assertEquals("+50", text(dialog, R.id.goldNumTv));
        assertEquals("+20", text(dialog, R.id.ybNumTv));
        // With the switch on, the container is visible and holds a placeholder TextView.
        ViewGroup ad = (ViewGroup) view(dialog, R.id.tt_express_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(((TextView) ad.getChildAt(0)).getText().toString().contains("首页短视频界面"));
        assertCodes(show);
    }

    @Test
    public void dpPicksTaskBackgroundByTag() {
        Supplier<BaseAdDialogFragment> show = () -> {
            DpRewardDialogFragment dialog = DpRewardDialogFragment.newInstance();
            dialog.showWithBean(fm(), "每日任务红包任务界面", red);
            return dialog;
        };
        BaseAdDialogFragment dialog = open(show);
        assertEquals("+60", text(dialog, R.id.goldNumTv));
        assertEquals("只领6红包", text(dialog, R.id.noAdGoldTv));
        // The background is picked from the tag passed to showWithBean; the shadow drawable
        // records which resource it was created from.
        assertEquals(R.mipmap.vs_pic_task_dialog_bg, shadowOf(view(dialog, R.id.contentLay).getBackground()).getCreatedFromResId());
        assertCodes(show);
    }

    @Test
    public void dp2() {
        Supplier<BaseAdDialogFragment> show = () -> {
            DpRewardDialogFragment2 dialog = new DpRewardDialogFragment2();
            // This dialog takes its bean through the field, which must be set before show().
            dialog.redBean = red;
            dialog.show(fm(), "dp2");
            return dialog;
        };
        BaseAdDialogFragment dialog = open(show);
        assertEquals("+30", text(dialog, R.id.ybNumTv));
        assertEquals("只领6红包", text(dialog, R.id.noAdGoldTv));
        assertCodes(show);
    }

    @Test
    public void tixian() {
        Supplier<BaseAdDialogFragment> show = () -> {
            TixianRewardDialogFragment dialog = new TixianRewardDialogFragment();
            dialog.showWithBean(fm(), "tixian", red);
            return dialog;
        };
        assertEquals("+30", text(open(show), R.id.ybNumTv));
        assertCodes(show);
    }

    @Test
    public void ybCountsDownAndClosesItself() {
        Supplier<BaseAdDialogFragment> show = () -> {
            YbRewardDialogFragment dialog = YbRewardDialogFragment.newInstance();
            // 88 is the yb amount shown in the text and 3 the countdown in seconds, so the timer
            // starts at "00:03".
            dialog.showWithCountDown(fm(), "yb", 88, 3);
            return dialog;
        };
        BaseAdDialogFragment dialog = open(show);
        assertEquals("恭喜获得88元宝", text(dialog, R.id.ybDesTv));
        assertEquals("00:03", text(dialog, R.id.countDownTv));
        // The paused looper only moves forward when told to: one second gives "00:02", and three
        // more pass zero, so the dialog reports 0 and dismisses itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02", text(dialog, R.id.countDownTv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(0), results);
        assertFalse(dialog.isAdded());

        // Unlike the other dialogs, closing this one reports only 0.
        assertEquals(List.of(1), click(show, R.id.allTakeIv));
        assertEquals(List.of(0), click(show, R.id.closeIv));
    }

    /**
     * With no bottom ad, the fragment's container stays INVISIBLE with no child and the popup's
     * container is GONE.
     */
    private void assertNoBottomAd() {
        BaseAdDialogFragment dialog = open(() -> {
            YbRewardDialogFragment yb = YbRewardDialogFragment.newInstance();
            yb.showWithCountDown(fm(), "yb", 1, 5);
            return yb;
        });
        ViewGroup ad = (ViewGroup) view(dialog, R.id.tt_express_container);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertEquals(0, ad.getChildCount());

        // The callback is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        ZjyjlGetPassCardDialog popup = new ZjyjlGetPassCardDialog(activity, d -> Unit.INSTANCE);
        popup.show();
        assertEquals(View.GONE, popup.getAdContainer().getVisibility());
    }

    @Test
    public void bottomAdHiddenWhenSwitchOffOrForMembers() {
        // Covers both ways to hide the ad: switch off, or switch on but the user is a member.
        AppConfigHolder.config.dialog_bottom_ad_switch = false;
        assertNoBottomAd();
        AppConfigHolder.config.dialog_bottom_ad_switch = true;
        AppConfigHolder.config.short_play_config.is_member = 1;
        assertNoBottomAd();
    }

    @Test
    public void singleRedPaperHoldsItsViews() {
        SingleRedPaperDialog popup = new SingleRedPaperDialog(activity);
        new XPopup.Builder(activity).asCustom(popup).show();
        // XPopup hosts the custom popup inside a Dialog, which the shadow reports as the latest
        // one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The getters must return the same view objects that were inflated into the dialog, not
        // copies or null.
        assertSame(popup.getTvYuan(), dialog.findViewById(R.id.tvYuan));
        assertSame(popup.getIvRedPaper(), dialog.findViewById(R.id.ivRedPaper));
        assertSame(popup.getIvRedPaperBg(), dialog.findViewById(R.id.iv_red_paper_bg));
    }

    @Test
    public void passCardNextTaskCallsBack() {
        List<ZjyjlGetPassCardDialog> next = new ArrayList<>();
        ZjyjlGetPassCardDialog popup = new ZjyjlGetPassCardDialog(activity, d -> {
            next.add(d);
            return Unit.INSTANCE;
        });
        new XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(popup).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The setUp switch is on, so the popup's ad container holds one child.
        assertEquals(1, popup.getAdContainer().getChildCount());
        dialog.findViewById(R.id.btn_next_task).performClick();
        // Next-task hands the popup itself to the callback and leaves the dialog open.
        assertEquals(List.of(popup), next);
        assertTrue(dialog.isShowing());
    }
}
