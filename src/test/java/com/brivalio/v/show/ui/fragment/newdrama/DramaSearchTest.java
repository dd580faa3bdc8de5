/*
 * Tests the drama search page against BackendRule. It covers searching from the keyboard or the
 * button, the keyword history tags, paging of results, the category tabs shown for an empty
 * result, restoring after recreate, and opening a result's detail page. openSearch starts
 * DPDramaSearchFragment in a fragment host via MainActivity, and findPage caches the activity,
 * fragment and binding. child() finds the content and empty child fragments by their simple class
 * name used as tag. Results are read from the list adapter's data once the backend's answer is
 * awaited.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.BackendRule;
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter;
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBinding;
import com.brivalio.v.show.ui.activity.MainActivity;
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView;
import com.garrilix.common.bean.drama.DramaHomeItemBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@RunWith(RobolectricTestRunner.class)
public class DramaSearchTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private ActivityController<BaseReplaceFragmentActivity> controller;
    private BaseReplaceFragmentActivity activity;
    private DPDramaSearchFragment search;
    private FragmentDpdramaSearchBinding page;

    @Before
    public void openSearch() {
        // openSearch also runs mid-test to open a second page, replacing the controller and every
        // cached field.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseReplaceFragmentActivity.start(new DPDramaSearchFragment(), main);
        controller = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        findPage();
    }

    private void findPage() {
        activity = controller.get();
        search = (DPDramaSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // findPage must run again after any recreate, since the cached fragment and binding belong
        // to the old instance.
        page = search.getMDatabind();
    }

    /**
     * Advancing the looper clock by a second also runs tasks posted with a delay, not just those
     * already due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <T extends Fragment> T child(Class<T> type) {
        // The cast of a missing tag yields null, so callers awaiting results fail until the child
        // exists.
        return type.cast(search.getChildFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private List<DramaHomeItemBean> results() {
        return ((DPClassifyDramaListAdapter) child(DPDramaSearchContentFragment.class).getMDatabind()
                .recyclerView.getAdapter()).getData();
    }

    private String tag(int index) {
        // Index 0 is the newest keyword.
        return ((TextView) page.flowHistory.getChildAt(index)).getText().toString();
    }

    private void searchFor(String keyword) {
        page.etSearch.setText(keyword);
        // Dispatching IME_ACTION_SEARCH stands in for the keyboard's search key.
        page.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchesAndKeepsKeywordsAsTags() {
        searchFor("重生");
        // Ten results form the first page of matches.
        BackendRule.await(() -> results().size() == 10);
        assertFalse(child(DPDramaSearchContentFragment.class).isHidden());
        for (DramaHomeItemBean d : results()) assertTrue(d.title.contains("重生"));
        assertEquals(View.VISIBLE, page.groupHistory.getVisibility());
        assertEquals("重生", tag(0));

        page.etSearch.setText("神探");
        page.tvSearch.performClick();
        BackendRule.await(() -> results().size() == 1);
        assertEquals("重生之我是神探", results().get(0).title);
        // A new keyword is put first, giving two tags.
        assertEquals(2, page.flowHistory.getChildCount());
        assertEquals("神探", tag(0));

        // Re-searching an older tag moves it to the front without duplicating it: the count stays
        // 2.
        page.flowHistory.getChildAt(1).performClick();
        assertEquals("重生", page.etSearch.getText().toString());
        BackendRule.await(() -> results().size() == 10);
        assertEquals("重生", tag(0));
        assertEquals(2, page.flowHistory.getChildCount());

        openSearch(); // the history is kept
        // After the re-tap the order is 重生 then 神探, which the new page keeps.
        assertEquals("神探", tag(1));
    }

    @Test
    public void clearEmptiesTheFieldAndBackCloses() {
        assertEquals(View.GONE, page.groupHistory.getVisibility());
        page.etSearch.setText("重生");
        page.ivClear.performClick();
        assertEquals("", page.etSearch.getText().toString());
        page.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultsPageInOnPullUpUntilTheEnd() {
        searchFor("重生");
        BackendRule.await(() -> results().size() == 10);
        DPDramaSearchContentFragment content = child(DPDramaSearchContentFragment.class);
        // autoLoadMore returns true when a load starts; page two brings the total from 10 to 12,
        // after which it returns false because there is no more.
        assertTrue(content.getMDatabind().refreshLayout.autoLoadMore());
        idle();
        BackendRule.await(() -> results().size() == 12);
        idle();
        assertFalse(content.getMDatabind().refreshLayout.autoLoadMore());

        searchFor("重生"); // a new search pages in again
        BackendRule.await(() -> results().size() == 10);
        // Loading more works again after a new search, so the end-of-list state is reset by a
        // search.
        assertTrue(content.getMDatabind().refreshLayout.autoLoadMore());
    }

    @Test
    public void pageRecreatedFromSavedStateKeepsOneOfEachChildAndSearches() {
        controller.recreate();
        findPage();
        // Exactly two children, the content and empty fragments, show the restored ones are reused
        // and not added twice.
        assertEquals(2, search.getChildFragmentManager().getFragments().size());
        searchFor("神探");
        BackendRule.await(() -> results().size() == 1);
        assertFalse(child(DPDramaSearchContentFragment.class).isHidden());
    }

    @Test
    public void emptyResultShowsCategoriesWithTheirDramas() {
        searchFor("不存在的剧");
        DPDramaSearchEmptyFragment empty = child(DPDramaSearchEmptyFragment.class);
        // A search with no match shows the empty fragment, hides the content one and offers three
        // category tabs.
        BackendRule.await(() -> empty.getMDatabind().clEmpty.getVisibility() == View.VISIBLE);
        assertFalse(empty.isHidden());
        assertTrue(child(DPDramaSearchContentFragment.class).isHidden());
        CommonNavigator tabs = empty.commonNavigator;
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("古装", ((JLCirclePagerTitleView) tabs.getPagerTitleView(1)).getText().toString());

        // The first category's list fragment is found by tag "f0".
        BackendRule.await(() -> empty.getChildFragmentManager().findFragmentByTag("f0") != null);
        DPClassifyDramaListFragment first = (DPClassifyDramaListFragment) empty.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = first.getMDatabind().recyclerView;
        idle();
        BackendRule.await(() -> list.getAdapter().getItemCount() == 10);
        idle();
        first.getMDatabind().refreshLayout.autoLoadMore();
        idle();
        // Loading more grows the first category from 10 to 12, and a refresh brings it back to 10,
        // so a refresh replaces the data rather than appending.
        BackendRule.await(() -> list.getAdapter().getItemCount() == 12);
        idle();
        first.getMDatabind().refreshLayout.autoRefresh();
        idle();
        BackendRule.await(() -> list.getAdapter().getItemCount() == 10);

        ((View) tabs.getPagerTitleView(2)).performClick();
        assertEquals(2, empty.getMDatabind().viewPager.getCurrentItem());
        BackendRule.await(() -> empty.getChildFragmentManager().findFragmentByTag("f2") != null);
        RecyclerView third = ((DPClassifyDramaListFragment) empty.getChildFragmentManager().findFragmentByTag("f2"))
                .getMDatabind().recyclerView;
        idle();
        // The third category holds 5 dramas.
        BackendRule.await(() -> third.getAdapter().getItemCount() == 5);

        empty.getMViewModel().fetchFenlei();
        // Fetching the categories again builds a new navigator instance, still with three tabs.
        BackendRule.await(() -> empty.commonNavigator != tabs);
        assertEquals(3, empty.commonNavigator.getAdapter().getCount());
    }

    @Test
    public void tappingAResultOpensItsDetailPage() {
        searchFor("夫人"); // is_lock 0: does not open
        BackendRule.await(() -> results().size() == 1);
        RecyclerView list = child(DPDramaSearchContentFragment.class).getMDatabind().recyclerView;
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // No activity starts for that item.
        assertNull(shadowOf(activity).getNextStartedActivity());

        searchFor("神探");
        BackendRule.await(() -> results().get(0).compilationsId.equals("2202"));
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail Intent names the fragment class under key_fragment and carries the drama id
        // inside the key_args bundle.
        assertEquals(DPDramaDetailFragment3.class.getName(), detail.getStringExtra("key_fragment"));
        assertEquals("2202", detail.getBundleExtra("key_args").getString("key_drama_id"));
    }
}
