/*
 * Tests the drama detail page, hosted in BaseReplaceFragmentActivity, against BackendRule. It
 * covers opening from a list item or from start(), paging to later episodes, the unlock popup on a
 * locked episode, and the floating reward circle that turns while a video plays. Each test asks
 * MainActivity to start the page, and openStartedPage builds the host from the recorded Intent.
 * pager() digs the DramaDetailPagerFragment out of the detail fragment's container. Waits go
 * through BackendRule.await because backend answers arrive asynchronously.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.DialogNewDramaUnlock2Binding;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.brivalio.v.show.ui.activity.WebViewActivityNew;
import com.brivalio.v.utils.DramaDetailNavigator;
import com.garrilix.common.bean.drama.DramaHomeItemBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.player.core.fragment.DramaDetailPagerFragment;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class DramaDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private ActivityController<MainActivity> main;
    private ActivityController<BaseReplaceFragmentActivity> detail;

    @Before
    public void setUp() {
        // Every video "loads" at once and lasts ten minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // detail stays null when no page was opened and is nulled by a test that already closed
        // it, so tearDown never closes it twice.
        if (detail != null) detail.close();
        main.close();
    }

    /** Opens the page MainActivity was asked to start. */
    private void openStartedPage() {
        // Consuming the recorded Intent means each call opens the most recent page MainActivity
        // started.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        detail = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup();
    }

    /** Opens the started page and waits for an episode to play. */
    private DramaDetailPagerFragment openStarted() {
        openStartedPage();
        BackendRule.await(() -> pager() != null && pager().getPlayState() == VideoView.STATE_PLAYING);
        return pager();
    }

    /**
     * Returns null until the pager fragment has been added to R.id.fl_container, which is why
     * openStarted checks for null before the play state.
     */
    private DramaDetailPagerFragment pager() {
        DPDramaDetailFragment3 page = (DPDramaDetailFragment3) detail.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        return (DramaDetailPagerFragment) page.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The episode label of the page the video is in. */
    private static String playingEpisode(DramaDetailPagerFragment pager) {
        // The label is read from the page that currently holds the video view, so it names the
        // episode really playing, not just the selected page.
        View page = (View) pager.videoView.getParent();
        return ((TextView) page.findViewById(R.id.tv_episode)).getText().toString();
    }

    @Test
    public void listItemOpensDramaPlayingAndSwipePlaysNext() {
        DramaHomeItemBean item = new DramaHomeItemBean();
        item.compilationsId = "1001";
        // An is_lock of 1 lets the item open; DramaSearchTest shows an item with is_lock 0 does
        // not.
        item.is_lock = 1;
        DramaDetailNavigator.INSTANCE.openDramaDetail(main.get(), item, null);
        DramaDetailPagerFragment pager = openStarted();
        assertEquals("第1集", playingEpisode(pager));
        BackendRule.await(() -> "逆袭人生".equals(((TextView) detail.get().findViewById(R.id.tv_title)).getText().toString()));

        // Indexes are zero-based: index 1 plays "第2集".
        pager.setCurrentDramaIndex(1, false);
        BackendRule.await(() -> "第2集".equals(playingEpisode(pager)) && pager.getPlayState() == VideoView.STATE_PLAYING);
    }

    @Test
    public void everyEpisodeOfALongDramaIsPagedInAndTheLastPlays() {
        JsonObject drama = backend.server.state().getAsJsonArray("dramas").get(2).getAsJsonObject(); // 2001
        // The backend's unlocked list holds zero-based indexes, so adding 22 unlocks the 23rd and
        // last episode, which must play once all 23 pages are in the adapter.
        drama.addProperty("total", 23);
        drama.getAsJsonArray("unlocked").add(22);
        DPDramaDetailFragment3.start(main.get(), "2001", 0);
        DramaDetailPagerFragment pager = openStarted();
        // The first child of vp_player is taken as the RecyclerView holding one page per episode.
        RecyclerView list = (RecyclerView) ((ViewGroup) pager.requireView().findViewById(R.id.vp_player)).getChildAt(0);
        BackendRule.await(() -> list.getAdapter().getItemCount() == 23);
        pager.setCurrentDramaIndex(22, false);
        BackendRule.await(() -> "第23集".equals(playingEpisode(pager)) && pager.getPlayState() == VideoView.STATE_PLAYING);
    }

    /** Waits for the popup holding the view, and a frame, in which its binding sets the clicks. */
    private static View awaitPopupView(int id) {
        BackendRule.await(() -> popupView(id) != null);
        ShadowLooper.idleMainLooper(50, MILLISECONDS);
        return popupView(id);
    }

    private static View popupView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    @Test
    public void lockedEpisodeOpensUnlockPopupWhoseAdUnlocksAndPlays() {
        // Starting at index 3, a locked episode, shows the unlock popup instead of playing.
        DPDramaDetailFragment3.start(main.get(), "1001", 3);
        openStartedPage();
        DialogNewDramaUnlock2Binding popup = DataBindingUtil.findBinding(awaitPopupView(R.id.tvWatchAd));
        popup.tvUnlock.performClick(); // other ways: the VIP page
        // The popup's other unlock route opens WebViewActivityNew.
        assertEquals(WebViewActivityNew.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
        popup.ivClose.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(popupView(R.id.tvWatchAd));
        assertEquals(-1, pager().getPlayState());

        // A tap on the locked page asks again.
        RecyclerView list = (RecyclerView) ((ViewGroup) pager().requireView().findViewById(R.id.vp_player)).getChildAt(0);
        // Position 3 is the locked page; tapping its tiktok_View must bring the popup back.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tiktok_View).performClick();
        awaitPopupView(R.id.tvWatchAd).performClick();
        View confirm = awaitPopupView(R.id.confirm_button);
        assertEquals("成功解锁3集剧情并获得", ((TextView) popupView(R.id.unlock_text)).getText().toString());
        // One ad unlocks three episodes starting at the locked one: indexes 3, 4 and 5, after
        // which index 3 plays as "第4集".
        assertEquals("[3,4,5]", backend.server.state().getAsJsonArray("dramas").get(0).getAsJsonObject().get("unlocked").toString());
        confirm.performClick();
        BackendRule.await(() -> pager().getPlayState() == VideoView.STATE_PLAYING);
        assertEquals("第4集", playingEpisode(pager()));
    }

    /**
     * The circle sits in its own added window, so every window root is searched for progressNumTv;
     * the test fails if none has it.
     */
    private static View circle() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.progressNumTv) != null) return root;
        }
        throw new AssertionError("no reward circle");
    }

    private static String circleText(int id) {
        return ((TextView) circle().findViewById(id)).getText().toString();
    }

    /**
     * Returns null until the reward dialog fragment has been added, so it can be awaited.
     */
    private static DpRewardDialogFragment rewardDialog(DPDramaDetailFragment3 page) {
        for (Object f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof DpRewardDialogFragment) return (DpRewardDialogFragment) f;
        }
        return null;
    }

    private JsonObject state(String key) {
        return backend.server.state().getAsJsonObject(key);
    }

    @Test
    public void closingThePageWhileTheCircleSnapsToTheEdge() throws InterruptedException {
        DPDramaDetailFragment3.start(main.get(), "1001", 0);
        openStartedPage();
        View content = circle().findViewById(R.id.contentLay);
        // All events share one timestamp; x goes from 100 to 150 at y 300, a short horizontal drag
        // that ends with a release and starts the snap to the edge.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}}) {
            content.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 300, 0));
        }
        Thread.sleep(300); // the snap steps to the edge, each move posted to the main thread
        // The page closes while snap moves are still queued; the test has no assertions and passes
        // only if running those moves after the window is gone throws nothing.
        detail.close();
        detail = null;
        ShadowLooper.idleMainLooper(); // the moves posted before the window went
    }

    @Test
    public void circleTurnsWhilePlayingAndRewardsLapsAndClaim() {
        DPDramaDetailFragment3.start(main.get(), "1001", 0);
        DramaDetailPagerFragment pager = openStarted();
        BackendRule.await(() -> circleText(R.id.progressNumTv).equals("0/3"));
        circle().getViewRootImpl().dispatchAppVisibility(true); // Robolectric leaves the added window hidden
        // Sixty paused seconds leave the count at 0/3, so the circle only turns while a video
        // plays.
        pager.pauseVideo();
        ShadowLooper.idleMainLooper(60, SECONDS);
        assertEquals("0/3", circleText(R.id.progressNumTv));

        pager.videoView.resume();
        for (int lap = 1; lap <= 2; lap++) {
            // The lap is copied into an effectively final local for the lambda.
            int done = lap;
            ((TextView) circle().findViewById(R.id.addGoldAnimXTv)).setText(""); // this lap's answer sets it again
            // Thirty-one seconds of main-looper time complete one lap, and each lap is reported to
            // the backend, which raises circles_num and shows "+20".
            ShadowLooper.idleMainLooper(31, SECONDS);
            assertEquals(lap + "/3", circleText(R.id.progressNumTv));
            BackendRule.await(() -> state("home").get("circles_num").getAsInt() == done
                    && circleText(R.id.addGoldAnimXTv).equals("+20"));
        }
        // The third lap fills the circle, so a click on it opens the reward dialog.
        ShadowLooper.idleMainLooper(31, SECONDS);
        circle().findViewById(R.id.contentLay).performClick();
        DPDramaDetailFragment3 page = (DPDramaDetailFragment3) pager.getParentFragment();
        BackendRule.await(() -> rewardDialog(page) != null);
        DpRewardDialogFragment dialog = rewardDialog(page);
        dialog.requireDialog().findViewById(R.id.allTakeIv).performClick();
        BackendRule.await(() -> circleText(R.id.progressNumTv).equals("0/3")); // a new round
        // Taking all resets circles_num to 0 and starts a new round; 340 is the gold the backend
        // holds after the laps and the claim.
        assertEquals(0, state("home").get("circles_num").getAsInt());
        assertEquals(340, state("gold_wallet").get("gold").getAsInt());
    }
}
