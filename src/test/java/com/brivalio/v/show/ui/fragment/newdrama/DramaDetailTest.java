package com.brivalio.v.show.ui.fragment.newdrama;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.activity.MainActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;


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
        if (detail != null) detail.close();
        main.close();
    }

    /** Opens the page MainActivity was asked to start, and waits for its episodes. */
    private DramaDetailPagerFragment openStarted() {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        detail = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup();
        BackendRule.await(() -> pager() != null && pager().getPlayState() == 3);
        return pager();
    }

    private DramaDetailPagerFragment pager() {
        DPDramaDetailFragment3 page = (DPDramaDetailFragment3) detail.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        return (DramaDetailPagerFragment) page.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The episode label of the page the video is in. */
    private static String playingEpisode(DramaDetailPagerFragment pager) {
        View page = (ViewGroup) pager.videoView.getParent();
        return ((TextView) page.findViewById(R.id.tv_episode)).getText().toString();
    }

    @Test
    public void listItemOpensDramaPlayingAndSwipePlaysNext() {
        DramaHomeItemBean item = new DramaHomeItemBean();
        item.compilationsId = "1001";
        item.is_lock = 1;
        DramaDetailNavigator.INSTANCE.openDramaDetail(main.get(), item, null);
        DramaDetailPagerFragment pager = openStarted();
        assertEquals("第1集", playingEpisode(pager));
        BackendRule.await(() -> "逆袭人生".equals(((TextView) detail.get().findViewById(R.id.tv_title)).getText().toString()));

        pager.setCurrentDramaIndex(1, false);
        BackendRule.await(() -> "第2集".equals(playingEpisode(pager)) && pager.getPlayState() == 3);
    }

    @Test
    public void lockedEpisodeUnlocksThroughTheAdAndPlays() {
        DPDramaDetailFragment3.start(main.get(), "1001", 3);
        DramaDetailPagerFragment pager = openStarted();
        assertEquals("第4集", playingEpisode(pager));
        assertEquals("[3,4,5]", backend.server.state().getAsJsonArray("dramas").get(0).getAsJsonObject().get("unlocked").toString());
    }

    private static View circle() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.progressNumTv) != null) return root;
        }
        throw new AssertionError("no reward circle");
    }

    private static String circleText(int id) {
        return ((TextView) circle().findViewById(id)).getText().toString();
    }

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
    public void circleTurnsWhilePlayingAndRewardsLapsAndClaim() {
        DPDramaDetailFragment3.start(main.get(), "1001", 0);
        DramaDetailPagerFragment pager = openStarted();
        BackendRule.await(() -> circleText(R.id.progressNumTv).equals("0/3"));
        circle().getViewRootImpl().dispatchAppVisibility(true); // Robolectric leaves the added window hidden
        pager.pauseVideo();
        ShadowLooper.idleMainLooper(60, SECONDS);
        assertEquals("0/3", circleText(R.id.progressNumTv));

        pager.videoView.resume();
        for (int lap = 1; lap <= 2; lap++) {
            int done = lap;
            ShadowLooper.idleMainLooper(31, SECONDS);
            assertEquals(lap + "/3", circleText(R.id.progressNumTv));
            BackendRule.await(() -> state("home").get("circles_num").getAsInt() == done
                    && circleText(R.id.addGoldAnimXTv).equals("+20"));
        }
        ShadowLooper.idleMainLooper(31, SECONDS);
        circle().findViewById(R.id.contentLay).performClick();
        DPDramaDetailFragment3 page = (DPDramaDetailFragment3) pager.getParentFragment();
        BackendRule.await(() -> rewardDialog(page) != null);
        DpRewardDialogFragment dialog = rewardDialog(page);
        dialog.requireDialog().findViewById(R.id.allTakeIv).performClick();
        BackendRule.await(() -> state("home").get("circles_num").getAsInt() == 0);
        assertEquals(340, state("gold_wallet").get("gold").getAsInt());
        assertEquals("0/3", circleText(R.id.progressNumTv));
    }
}
