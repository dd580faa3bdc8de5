/*
 * Drives MainActivity under Robolectric against the in-memory backend that BackendRule serves, and
 * checks the home square's four tabs, the VIP banner, the category feed, the ad-free widget and
 * the new-user chain of dialogs. Each test calls start() first, which sets the backend's version
 * and waits until the square fragment is resumed. Helpers then reach pages through the fragment
 * managers by their pager tags, "f" plus the position or the category id. Backend state is edited
 * through backend.server.state() before start() so the app reads it on launch. Daily counters in
 * the shared VideoShowUtil are raised directly to reach the flash-sale thresholds, and launched
 * activities, dialogs and toasts are read through Robolectric's shadows.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo3Binding;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.brivalio.v.show.ui.activity.WebViewActivityNew;
import com.brivalio.v.show.ui.fragment.DPDramaHistoryFragment;
import com.brivalio.v.show.ui.view.VipActiveChannelView;
import com.brivalio.v.utils.VideoShowUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.STimeUtils;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The singleton is shared by every test in the run, so state it holds, such as the no-ad
     * period, outlives a test unless tearDown clears it.
     */
    private final VideoShowUtil util = VideoShowUtil.INSTANCE;

    /**
     * Must run before every other helper, since it sets controller and activity. The version
     * endpoint answers with the latest version only when its version_code is above the client's,
     * so a code of 1 leaves it answering null for any client code of 1 or more.
     */
    private void start() {
        backend.server.state().getAsJsonObject("version").addProperty("version_code", 1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // setup() alone can return before the square fragment is attached and resumed, so the test
        // waits for it rather than asserting at once.
        BackendRule.await(() -> square() != null && square().isResumed());
    }

    @After
    public void tearDown() {
        // Assumes start() ran: every test here calls it, and a test that did not would fail here
        // on a null controller.
        controller.close();
        // The ad-free test turns the no-ad period on in the singleton; without this the next test
        // would start inside it.
        util.setInVipTime(false);
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second, running posted work and delayed
        // tasks due within it, such as click handlers and dialogs shown later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private DPDramaSquareFragment square() {
        // Casts whatever fragment sits in main_container, so it fails if another page has replaced
        // the square there.
        return (DPDramaSquareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private DPDramaVideoFragment3 feed() {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the first tab's page; it is null until that page is created, which is why the awaits
        // check feed() != null first.
        return (DPDramaVideoFragment3) square().getChildFragmentManager().findFragmentByTag("f0");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String title(CommonNavigator navigator, int index) {
        return text((View) navigator.getPagerTitleView(index));
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches; waiting on peek first covers launches posted after the click.
        BackendRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(Dialog dialog, int id) {
        // Idling after the click lets the dialog's handler, and whatever it posts, run before the
        // caller asserts.
        dialog.findViewById(id).performClick();
        idle();
    }

    /** The category page's list (pages are tagged by category id). */
    private RecyclerView categoryList(int id) {
        // Category pages are tagged by category id, not position: category 3 sits at tab position
        // 2 in the feed test, yet its page is found under "f3".
        return ((DPDramaVideoHomeClassifyFragment) feed().getChildFragmentManager().findFragmentByTag("f" + id))
                .getMDatabind().recyclerView;
    }

    private DPClassifyDramaListAdapter category(int id) {
        return (DPClassifyDramaListAdapter) categoryList(id).getAdapter();
    }

    @Test
    public void fourTabsSwitchAndSearchOpensTheSearchPage() {
        start();
        CommonNavigator tabs = square().commonNavigator;
        // The four titles are joined into one string so a single assertion checks both their text
        // and their order.
        assertEquals("精选推荐剧情追剧", title(tabs, 0) + title(tabs, 1) + title(tabs, 2) + title(tabs, 3));
        ((View) tabs.getPagerTitleView(3)).performClick();
        // Without idling the pager has not yet moved to item 3, and the history page behind "f3"
        // may not exist.
        idle();
        assertEquals(3, square().getMDatabind().viewPager.getCurrentItem());
        assertTrue(square().getChildFragmentManager().findFragmentByTag("f3") instanceof DPDramaHistoryFragment);
        square().getMDatabind().searchLayout.performClick();
        // Search opens a host activity whose "key_fragment" extra names the fragment class to
        // show.
        assertEquals(DPDramaSearchFragment.class.getName(), started().getStringExtra("key_fragment"));
    }

    @Test
    public void vipBannerShowsTheBackendPricesNormalOrFlashSaleAndOpensTheVipPage() {
        start();
        VipActiveChannelView banner = square().getMDatabind().vipActive;
        // The banner's text comes from the backend's prices, which arrive after the fragment
        // resumes, so the test waits for the text instead of reading it at once.
        BackendRule.await(() -> text(banner.getAfterTextView()).equals("全部短剧免广告\n低至5.94元"));
        assertEquals("9.9元开通", text(banner.getBtnActive()));
        banner.getBtnActive().performClick();
        Intent vip = started();
        // The normal button opens the VIP page with entry 12 and action_type=1; the flash-sale
        // button further on uses 8 and action_type=2.
        assertEquals(12, vip.getIntExtra(WebViewActivityNew.KEY_UDFROM, 0));
        assertTrue(vip.getStringExtra(WebViewActivityNew.KEY_URL).endsWith("&action_type=1"));

        util.addDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW"); // the flash sale has shown today
        // Refreshing re-reads the daily count raised just above, which is what switches the banner
        // to its flash-sale layout.
        square().refreshVipBanner();
        assertEquals(View.VISIBLE, banner.getLayoutMiaoshaVip().getVisibility());
        assertEquals("直降5%", text(banner.getTvMiaoshaDiscountRatio()));
        // The countdown ticks on the looper, so the test waits for its text, which has the form
        // two digits 时 two digits 分 two digits 秒后结束.
        BackendRule.await(() -> text(banner.getTvTime()).matches("\\d\\d时\\d\\d分\\d\\d秒后结束"));
        banner.getBtnMiaosha().performClick();
        vip = started();
        assertEquals(8, vip.getIntExtra(WebViewActivityNew.KEY_UDFROM, 0));
        assertTrue(vip.getStringExtra(WebViewActivityNew.KEY_URL).endsWith("&action_type=2"));
    }

    @Test
    public void feedShowsCategoriesAndLastWatchAndTheFlashSaleOnTheThirdReturn() {
        start();
        // Waits for the three categories from the backend, without which there are no category
        // tabs to click.
        BackendRule.await(() -> feed() != null && feed().getDramaFenleiList().size() == 3);
        FragmentDpdramaVideo3Binding page = feed().getMDatabind();
        assertEquals("古装", title(feed().commonNavigator, 1));
        BackendRule.await(() -> category(1).getData().size() == 10);
        // The first page holds 10 dramas; bringing position 9 into view loads the next page, which
        // adds the 2 left in category 1 for 12 in all.
        categoryList(1).scrollToPosition(9);
        idle(); // the end of the first page in view: the second loads
        BackendRule.await(() -> category(1).getData().size() == 12);
        assertEquals("逆袭人生", category(1).getData().get(0).title);
        ((View) feed().commonNavigator.getPagerTitleView(2)).performClick();
        // Tab position 2 holds category 3, whose page is found by its id in category(3).
        BackendRule.await(() -> category(3).getData().size() == 5);
        assertEquals(2, page.viewPager.getCurrentItem());
        assertEquals("夫人她又美又飒", text(page.banner.getChildAt(0)));
        assertEquals(View.VISIBLE, page.llHistory.getVisibility());
        // The zjyjl view opens a dialog with a btn_next_task button.
        page.zjyjl.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_next_task));

        util.addDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW");
        // Three returns home are counted before the return that follows.
        for (int i = 0; i < 3; i++) util.addDailyCount("_NUM_GOBACK_HOME");
        page.lwvLastwatch.performClick();
        Intent detail = started();
        assertEquals("1002", detail.getBundleExtra("key_args").getString("key_drama_id"));
        assertEquals(1, detail.getBundleExtra("key_args").getInt("key_drama_current"));
        // The result from the detail page counts one more return, 3 + 1 = 4, and then shows the
        // flash-sale dialog, whose own count goes from the 1 set above to 2.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        idle();
        assertEquals(4, util.getDailyCount("_NUM_GOBACK_HOME"));
        Dialog spike = ShadowDialog.getLatestDialog(); // the caller passes no price: the config's
        assertEquals("6.6元" + "直降5%", text(spike.findViewById(R.id.tv_price)) + text(spike.findViewById(R.id.tv_discount)));
        assertEquals(2, util.getDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW"));
        click(spike, R.id.btn_buy);
        // The flash-sale dialog's buy button opens the VIP page with entry 4.
        assertEquals(4, started().getIntExtra(WebViewActivityNew.KEY_UDFROM, 0));
    }

    @Test
    public void adFreeWidgetFlashSaleThenPayOrRewardVideoCountdown() {
        start();
        BackendRule.await(() -> feed() != null && feed().getMDatabind().mkgg.getVisibility() == View.VISIBLE);
        util.addDailyCount("_NUM_UNLOCK_MKGG");
        util.addDailyCount("_NUM_UNLOCK_MKGG"); // enough ad-free unlocks today for the flash sale
        // With two unlocks counted today, a tap on the widget shows the flash-sale dialog rather
        // than the ad-free offer.
        feed().getMDatabind().mkgg.getIvImg().performClick();
        idle();
        Dialog spike = ShadowDialog.getLatestDialog();
        assertEquals("6.6元", text(spike.findViewById(R.id.tv_price)));
        // Declining the flash sale closes it and opens the five-minute ad-free offer in its place.
        click(spike, R.id.tv_other);
        assertFalse(spike.isShowing());

        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("5分钟广告特权", text(offer.findViewById(R.id.tv_title)));
        // Paying opens the VIP page with entry 3; the offer stays open, so the same dialog can
        // then be used for the reward-video button.
        click(offer, R.id.btn_pay);
        assertEquals(3, started().getIntExtra(WebViewActivityNew.KEY_UDFROM, 0));
        // The reward video grants the no-ad period and counts an unlock, 2 + 1 = 3.
        click(offer, R.id.btn_ad);
        assertFalse(offer.isShowing());
        assertTrue(util.isInVipTime());
        assertEquals(3, util.getDailyCount("_NUM_UNLOCK_MKGG"));
        // The period is five minutes and a tick may already have run, so the widget reads 05:00 or
        // 04 minutes and some seconds.
        assertTrue(text(feed().getMDatabind().mkgg.getTvText()).matches("0[45]:\\d\\d后\n恢复广告"));
        assertEquals(View.VISIBLE, feed().getMDatabind().mkgg.getProgressView().getVisibility());
        // (the toast's minutes may come from an earlier test's widget: Robolectric keeps closed pages attached)
        assertTrue(text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).matches("恭喜获得奖励\n\\d+:00后恢复广告"));
    }

    /** A new user, with today's VIP page and interstitial already past when skip is set. */
    @Test
    public void adFreeWidgetFlashSaleCountsItsShowsUpToTheDailyMaximumAndSwitchesTheVipBanner() {
        start();
        BackendRule.await(() -> feed() != null && feed().getMDatabind().mkgg.getVisibility() == View.VISIBLE);
        for (int i = 0; i < 3; i++) util.addDailyCount("_NUM_UNLOCK_MKGG"); // at the interval: each tap may show it
        View widget = feed().getMDatabind().mkgg.getIvImg();
        // Each tap shows the flash sale again and raises its daily count, to 1, then 2, then 3.
        for (int shown = 1; shown <= 3; shown++) {
            widget.performClick();
            idle();
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy));
            assertEquals(shown, util.getDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW"));
        }
        widget.performClick(); // the day's maximum (3) is reached: the ad-free offer instead
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ad));

        // With the flash sale shown today, the refreshed banner shows its flash-sale layout.
        square().refreshVipBanner();
        assertEquals(View.VISIBLE, square().getMDatabind().vipActive.getLayoutMiaoshaVip().getVisibility());
    }

    /**
     * Marks the backend user as new; in the stub, the new-user red packet endpoints refuse unless
     * isNew is 1, and refuse again once the packet is taken. With the flag set, today's date is
     * stored under the two keys so the app treats today's VIP page and interstitial as already
     * past. Returns the backend's red-packet object so a test can read its "taken" flag.
     */
    private JsonObject newUser(boolean skipVipAndInterstitial) {
        backend.server.state().getAsJsonObject("config").getAsJsonObject("userData").addProperty("isNew", 1);
        if (skipVipAndInterstitial) {
            SpHelper.putString("KEY_VIP_DAY_SECOND", STimeUtils.getCurrentDate("yyyy-MM-dd"));
            SpHelper.putString("KEY_TODAY_CP", STimeUtils.getCurrentDate("yyyy-MM-dd"));
        }
        return backend.server.state().getAsJsonObject("new_user_red");
    }

    private Dialog awaitRedPacket() {
        // Waits for a dialog that has the tvYuan view, since other dialogs such as the guide may
        // be the latest one before the red packet appears.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvYuan) != null);
        Dialog red = ShadowDialog.getLatestDialog();
        assertEquals("0.88元", text(red.findViewById(R.id.tvYuan)));
        return red;
    }

    @Test
    public void newUserChainGuideVipPageInterstitialRedPacketThenTheNewUsersDrama() {
        JsonObject red = newUser(false);
        start();
        // The guide is the latest dialog as soon as start() returns; its price is filled in later,
        // hence the wait below.
        Dialog guide = ShadowDialog.getLatestDialog();
        BackendRule.await(() -> text(guide.findViewById(R.id.tv_min_price)).equals("19.9"));
        assertEquals("连续包月会员", text(guide.findViewById(R.id.tv_name)));
        Intent vip = started(); // the VIP page opens once the guide shows
        assertEquals(11, vip.getIntExtra(WebViewActivityNew.KEY_UDFROM, 0));
        // Cancelling the VIP page lets the chain go on to the interstitial and then the red
        // packet.
        shadowOf(activity).receiveResult(vip, Activity.RESULT_CANCELED, null);

        click(awaitRedPacket(), R.id.ivRedPaper); // after the interstitial; opened: the reward video
        // The backend marks the packet taken through its take endpoint, which runs after the
        // reward video, so the test waits for it.
        BackendRule.await(() -> red.get("taken").getAsBoolean());
        assertTrue(SpHelper.getBoolean("KEY_NEW_USER_RED"));
        assertEquals("恭喜获得剧集免费观看资格", text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)));
        // After the reward the app opens the drama handed to the new user, 1001.
        assertEquals("1001", started().getBundleExtra("key_args").getString("key_drama_id"));

        click(guide, R.id.tv_unlock_ad); // the guide's reward video closes it
        assertFalse(guide.isShowing());
    }

    @Test
    public void aRedPacketAlreadyTakenIsSkipped() {
        newUser(true);
        // With the local flag already set the app skips the red packet and goes straight on to the
        // new user's drama.
        SpHelper.putBoolean("KEY_NEW_USER_RED", true);
        start();
        assertEquals("1001", started().getBundleExtra("key_args").getString("key_drama_id"));
    }

    @Test
    public void closingTheRedPacketMovesOnWithoutTheReward() {
        JsonObject red = newUser(true);
        start();
        // Cancelling the dialog skips the reward, yet the chain still opens drama 1001, and
        // neither the local flag nor the backend's "taken" is set.
        awaitRedPacket().cancel();
        assertEquals("1001", started().getBundleExtra("key_args").getString("key_drama_id"));
        assertFalse(SpHelper.getBoolean("KEY_NEW_USER_RED"));
        assertFalse(red.get("taken").getAsBoolean());
    }

    /** Opens the square's tab at this index; each of its pages after 精选 is a list. */
    private RecyclerView openTab(int index) {
        ((View) square().commonNavigator.getPagerTitleView(index)).performClick();
        idle();
        // Each list tab's fragment has the RecyclerView itself as its root view, so the cast holds
        // for every index above 0.
        return (RecyclerView) square().getChildFragmentManager().findFragmentByTag("f" + index).getView();
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only once the row is laid out and bound, so the helper waits for
        // it.
        BackendRule.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void recommendTabListsTheRecommendedDramasAndATapOpensOne() {
        // the navigator opens only dramas with is_lock 1, as 1001 is
        backend.server.state().getAsJsonArray("good_recommend").set(0, new JsonPrimitive("1001"));
        start();
        RecyclerView list = openTab(1);
        // The backend's recommendation list holds two ids, so the list shows two rows.
        BackendRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("密室之谜", text(row(list, 1).findViewById(R.id.tv_title)));
        row(list, 0).performClick();
        assertEquals("1001", started().getBundleExtra("key_args").getString("key_drama_id"));
    }

    @Test
    public void followTabListsTheWatchHistoryNewestFirstAndATapGoesOnAtItsEpisode() {
        // Replaces the seeded history with two entries; the list keeps the backend's order, so
        // 密室之谜 is row 0.
        backend.server.state().add("watch_history", JsonParser.parseString("[{\"id\": \"2205\", \"title\": \"密室之谜\", "
                + "\"current\": 4}, {\"id\": \"1002\", \"title\": \"重返十八岁\", \"current\": 1}]"));
        start();
        RecyclerView list = openTab(3);
        BackendRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("密室之谜", text(row(list, 0)));
        row(list, 1).performClick();
        Bundle args = started().getBundleExtra("key_args");
        assertEquals("1002", args.getString("key_drama_id"));
        // The tap carries the entry's saved episode, 1 for drama 1002.
        assertEquals(1, args.getInt("key_drama_current"));
    }

    @Test
    public void plotTabIntroductionsOpenAndCloseAndStaySoWhenScrolledBackAndARowOpensItsDrama() {
        start();
        RecyclerView list = openTab(2);
        BackendRule.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("逆袭人生", text(row(list, 0).findViewById(R.id.tv_title)));
        // Tapping an introduction expands it; scrolling to row 9 and back makes row 0 bind again.
        row(list, 0).findViewById(R.id.tv_intro).performClick();
        list.scrollToPosition(9);
        idle();
        list.scrollToPosition(0);
        idle();
        TextView intro = row(list, 0).findViewById(R.id.tv_intro);
        // The expanded state outlives the rebind: row 0 still has no line limit while row 1 keeps
        // the 2-line limit.
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
        assertEquals(2, ((TextView) row(list, 1).findViewById(R.id.tv_intro)).getMaxLines());
        intro.performClick();
        // A second tap collapses the introduction back to 2 lines.
        assertEquals(2, intro.getMaxLines());
        row(list, 1).performClick();
        assertEquals("1002", started().getBundleExtra("key_args").getString("key_drama_id"));
    }
}
