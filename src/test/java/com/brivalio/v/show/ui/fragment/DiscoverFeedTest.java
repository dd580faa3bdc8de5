/*
 * Robolectric tests of the discover tab running against the server of BackendRule, where every
 * video is given ten seconds of media. Each test may first edit the served JSON state, then open()
 * launches MainActivity, switches to the tab and takes the pager fragment from main_container.
 * Tests wait for the play state through BackendRule.await, then read the playing page through the
 * video view and the next started activity's "key_args" bundle. tearDown closes the activity that
 * open() started.
 */
package com.brivalio.v.show.ui.fragment;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.garrilix.player.core.fragment.DramaDiscoverPagerFragment;
import com.garrilix.player.widget.DramaDiscoverControlView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;

/** The discover tab against the backend: the feed's pages, playing, the player's controls, opening a drama. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private ActivityController<MainActivity> main;
    private DramaDiscoverPagerFragment feed;

    @Before
    public void setUp() {
        // Every video "loads" at once and lasts ten seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // Changed before any test calls open(), since startup reads it.
        backend.server.state().getAsJsonObject("version").addProperty("version_code", 1);
    }

    @After
    public void tearDown() {
        main.close();
    }

    /**
     * Not done in setUp, so each test can change the served dramas before the first load.
     */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        BackendRule.openTab(main.get(), "发现");
        feed = (DramaDiscoverPagerFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void awaitPlaying() {
        BackendRule.await(() -> feed.getPlayState() == VideoView.STATE_PLAYING);
    }

    /** The page holding the video. */
    private View playingPage() {
        // The video view is placed two levels below the root of the page that is playing, so this
        // climbs from it to that page.
        return (View) feed.getVideoView().getParent().getParent();
    }

    private String playingTitle() {
        return ((TextView) playingPage().findViewById(R.id.tv_name)).getText().toString();
    }

    private int pages() {
        return ((ViewPager2) feed.requireView().findViewById(R.id.vp_player)).getAdapter().getItemCount();
    }

    private Bundle startedDrama() {
        // Each call takes the next started intent off the queue, so every tap is read once.
        return shadowOf(main.get()).getNextStartedActivity().getBundleExtra("key_args");
    }

    @Test
    public void playsFirstPageThenSwipedPageAndTapsOpenTheDrama() {
        open();
        awaitPlaying();
        assertEquals("逆袭人生", playingTitle());
        // This button opens the first served drama, whose id is 1001.
        playingPage().findViewById(R.id.tv_zhuiju).performClick();
        assertEquals("1001", startedDrama().getString("key_drama_id"));

        // Jumps without a smooth scroll; the wait covers both the new title and the player
        // starting again.
        feed.selectPage(1, false);
        BackendRule.await(() -> "重返十八岁".equals(playingTitle()) && feed.getPlayState() == VideoView.STATE_PLAYING);
        playingPage().findViewById(R.id.tiktok_View).performClick();
        Bundle drama = startedDrama();
        assertEquals("1002", drama.getString("key_drama_id"));
        // A tap on the player opens the drama at episode index 0, whereas continue-watch at the
        // end gives 1.
        assertEquals(0, drama.getInt("key_drama_current"));
    }

    @Test
    public void pullUpLoadsTheNextPageWhileThereIsOneAndPullDownReloads() {
        JsonArray dramas = backend.server.state().getAsJsonArray("dramas");
        while (dramas.size() > 2) dramas.remove(2); // two dramas, then twelve more
        for (int i = 0; i < 12; i++) {
            JsonObject copy = dramas.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("compilationsId", String.valueOf(2000 + i));
            copy.addProperty("title", "剧" + i);
            dramas.add(copy);
        }
        open();
        awaitPlaying();
        assertEquals(10, pages());
        SmartRefreshLayout refresh = feed.requireView().findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadMore());
        // Lets the load-more animation run so the next page is requested.
        ShadowLooper.idleMainLooper(1, SECONDS); // the pull
        BackendRule.await(() -> pages() == 14);
        // Lets the finish-loading step complete; the 4-item page was short, so no more loading is
        // offered.
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertFalse(refresh.autoLoadMore()); // the last page was short
        // Index 12 is 剧10: indexes 0 and 1 are the original dramas and 2 is 剧0.
        feed.selectPage(12, false);
        BackendRule.await(() -> "剧10".equals(playingTitle()) && feed.getPlayState() == VideoView.STATE_PLAYING);

        feed.selectPage(0, false); // a pull down refreshes at the top
        // The title changes only after the first load, so seeing it again proves the refresh
        // reloaded from the server; the list also goes back to one page of 10.
        dramas.get(0).getAsJsonObject().addProperty("title", "逆袭人生2");
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(1, SECONDS);
        BackendRule.await(() -> pages() == 10 && "逆袭人生2".equals(playingTitle()));
    }

    @Test
    public void muteSeekAndAtTheEndContinueWatchOrReplay() {
        open();
        awaitPlaying();
        VideoView video = feed.getVideoView();
        DramaDiscoverControlView control = playingPage().findViewById(R.id.tiktok_View);
        ImageView mute = control.findViewById(R.id.iv_mute);
        mute.performClick();
        assertTrue(video.isMute());
        assertEquals(R.drawable.icon_drama_recommend_mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertFalse(video.isMute());
        assertEquals(R.drawable.icon_drama_recommend_laba, shadowOf(mute.getDrawable()).getCreatedFromResId());

        SeekBar bar = control.findViewById(R.id.seekBar);
        // Progress 500 maps to 5 seconds of the 10-second media, which the wait below checks.
        control.onStartTrackingTouch(bar);
        bar.setProgress(500);
        control.onStopTrackingTouch(bar);
        BackendRule.await(() -> video.getCurrentPosition() >= 5_000);

        // Six seconds from the 5-second mark runs past the end, so playback completes and
        // continue-watch appears.
        ShadowLooper.idleMainLooper(6, SECONDS);
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, feed.getPlayState());
        assertEquals(View.VISIBLE, control.continueWatch.getVisibility());
        control.continueWatch.performClick();
        Bundle drama = startedDrama();
        assertEquals("1001", drama.getString("key_drama_id"));
        assertEquals(1, drama.getInt("key_drama_current"));

        // Replay starts again from the beginning and hides continue-watch.
        control.findViewById(R.id.iv_replay).performClick();
        awaitPlaying();
        assertTrue(video.getCurrentPosition() < 1_000);
        assertEquals(View.GONE, control.continueWatch.getVisibility());
    }

    @Test
    public void failedFirstLoadShowsTheErrorViewWhoseTapLoadsAgain() {
        // With no dramas in the state the first load fails; the removed element is kept so it can
        // be put back.
        JsonElement dramas = backend.server.state().remove("dramas");
        open();
        ArrayList<View> error = new ArrayList<>();
        BackendRule.await(() -> {
            feed.requireView().findViewsWithText(error, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
            // isShown() is true only when the view and all its ancestors are visible, not merely
            // when the view exists.
            return !error.isEmpty() && error.get(0).isShown();
        });
        // The data is restored before the tap, so the retry loads and plays the first drama.
        backend.server.state().add("dramas", dramas);
        error.get(0).performClick();
        awaitPlaying();
        assertEquals("逆袭人生", playingTitle());
    }
}
