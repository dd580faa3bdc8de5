/*
 * Tests VideoShowUtil's day-scoped counters, interstitial cadence, flash-sale gating, membership
 * events and no-ad countdown under Robolectric, which supplies the storage SpHelper uses and the
 * main looper. setUp installs a fresh AppConfigBean in AppConfigHolder and keeps its
 * short_play_config as play, so each test starts from the bean's defaults and edits fields
 * directly. The test registers itself on the default EventBus and records each
 * MemberStatusChangeEvent's value in posted.
 */
package com.brivalio.v.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.MemberStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.STimeUtils;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoShowUtilTest {
    private final VideoShowUtil util = VideoShowUtil.INSTANCE;
    private final List<Integer> posted = new ArrayList<>();
    private AppConfigBean.ShortPlayConfig play;

    /**
     * EventBus calls this for every MemberStatusChangeEvent posted while the test is registered,
     * which is from setUp until tearDown.
     */
    @Subscribe
    public void onMember(MemberStatusChangeEvent event) {
        posted.add(event.isMember);
    }

    @Before
    public void setUp() {
        AppConfigHolder.config = new AppConfigBean();
        play = AppConfigHolder.config.short_play_config;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void dailyCountsBelongToToday() {
        // Counts are stored under "<date>_Day_<name>", as checked below, so 7 stored for another
        // day reads as 0 today.
        SpHelper.putInt("2020-01-01_Day__NUM_GOBACK_HOME", 7);
        assertEquals(0, util.getDailyCount("_NUM_GOBACK_HOME"));
        util.addDailyCount("_NUM_GOBACK_HOME");
        util.addDailyCount("_NUM_GOBACK_HOME");
        // Two adds leave 2 under today's key.
        assertEquals(2, SpHelper.getInt(STimeUtils.getCurrentDate("yyyy-MM-dd") + "_Day__NUM_GOBACK_HOME", 0));
        util.resetDailyDramaCounts();
        assertEquals(0, util.getDailyCount("_NUM_GOBACK_HOME"));
    }

    @Test
    public void interstitialEveryAdCountCpViewsForNonMembers() {
        AppConfigHolder.config.ad_ctrl_config.ad_count_cp = 3;
        List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            util.saveAdNumPlus1();
            shown.add(util.isShowInterFullAdOfUnPay2());
        }
        // With ad_count_cp 3, the interstitial comes on every third view: views 3 and 6.
        assertEquals(List.of(false, false, true, false, false, true), shown);
        play.is_member = 1;
        // Member status 1 turns the interstitial off, and a count of 0 also turns it off.
        assertFalse(util.isShowInterFullAdOfUnPay2());
        play.is_member = 0;
        AppConfigHolder.config.ad_ctrl_config.ad_count_cp = 0;
        assertFalse(util.isShowInterFullAdOfUnPay2());
    }

    @Test
    public void flashSaleAfterUnlocksThenByInterval() {
        play.is_miao_sha = 1;
        play.show_miaosha_unlock_drama_num = 2;
        play.show_miaosha_interval = 3;
        play.show_miaosha_day_max_num = 2;
        util.addDailyCount("_NUM_UNLOCK_DRAMA_DIALOG");
        // One unlock is below show_miaosha_unlock_drama_num (2), so there is no show yet.
        assertFalse(util.isDramaUnlockShowMiaosha());
        util.addDailyCount("_NUM_UNLOCK_DRAMA_DIALOG");
        assertTrue(util.isDramaUnlockShowMiaosha());          // first show
        util.addDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW");
        assertFalse(util.isDramaUnlockShowMiaosha());         // 2 unlocks, interval 3
        util.addDailyCount("_NUM_UNLOCK_DRAMA_DIALOG");
        assertTrue(util.isDramaUnlockShowMiaosha());          // 3 unlocks
        assertEquals(2, util.getEffectiveDialogActionType()); // shown today and enabled
        util.addDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW");
        assertFalse(util.isDramaUnlockShowMiaosha());         // day's maximum reached
        play.is_member = 2;
        play.show_miaosha_day_max_num = 9;
        assertFalse(util.isDramaUnlockShowMiaosha());         // members never
    }

    @Test
    public void membershipChangePostsOncePerValidityChange() {
        util.updateMemberShip(1);
        util.updateMemberShip(2);   // still valid
        util.updateMemberShip(-1);  // ignored
        util.updateMemberShip(3);   // type 3 is not a valid membership
        // Only changes in validity post: 1 when the user becomes valid and 3 when the user becomes
        // invalid. Type 2 keeps the user valid and -1 is ignored, so neither posts.
        assertEquals(List.of(1, 3), posted);
        assertFalse(util.isMember());
    }

    @Test
    public void noAdCountdownRunsAndRestores() {
        List<String> seen = new ArrayList<>();
        VideoShowListener listener = new VideoShowListener() {
            public void onStart() { seen.add("start"); }
            public void onTick(long left, long total) { seen.add("tick"); }
            public void onFinish() { seen.add("finish"); }
        };
        util.addListener(listener);
        try {
            // Starts a two-second no-ad period; idling 2.1 s runs it out and calls onFinish.
            util.startCountDown(2000L, true);
            assertTrue(util.isInVipTime());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertFalse(util.isInVipTime());
            assertEquals("start", seen.get(0));
            assertTrue(seen.contains("tick"));
            assertEquals("finish", seen.get(seen.size() - 1));

            SpHelper.putLong("KEY_DRAMA_NO_AD_DURATION", 300_000L);
            SpHelper.putLong("KEY_DRAMA_NO_AD_EXPIRATION_TIME", System.currentTimeMillis() + 2000L);
            // restoreCountDown reads the duration and expiry from SpHelper; with 2 s left it does
            // not resume.
            util.restoreCountDown();                          // under 3 s left: not resumed
            assertFalse(util.isInVipTime());
            SpHelper.putLong("KEY_DRAMA_NO_AD_EXPIRATION_TIME", System.currentTimeMillis() + 120_000L);
            util.restoreCountDown();
            assertTrue(util.isInVipTime());
            assertEquals(300_000L, util.getCountDownDuration());
            // With 120 s left of 300 s, 300000 - 120000 = 180000 ms are used; the check allows a
            // second for the time the test itself takes.
            assertTrue(util.getUsedDuration() >= 179_000L);
        } finally {
            // The singleton keeps its listeners, so this one is removed to stop the countdown from
            // calling into a finished test.
            util.removeListener(listener);
        }
    }
}
