/*
 * Shows search results as a single-column list, driven by a SearchVideoViewModel scoped to the
 * activity. A new keyword value starts a first-page search. Load-more asks for the next page with
 * the same keyword. Each listResult either replaces the rows or appends to them, and it also
 * settles the footer's no-more-data state. Tapping a row opens the drama detail and records a
 * tracking event.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter
import com.brivalio.v.show.databinding.FragmentDramaSearchContentBinding
import com.brivalio.v.show.viewmodel.SearchVideoViewModel
import com.brivalio.v.utils.DramaDetailNavigator
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ScreenUtils
import unnamed.SingleClick
import unnamed.TrackHelper

class DPDramaSearchContentFragment : BaseDbFragment<BaseViewModel, FragmentDramaSearchContentBinding>() {

    private val adapter by lazy { DPClassifyDramaListAdapter() }
    /**
     * Obtained from mActivity, so the keyword and listResult here are the same instances that the
     * empty-state fragment observes.
     */
    private val shareViewModel by lazy { ViewModelProvider(mActivity).get(SearchVideoViewModel::class.java) }


    override fun createObserver() {
        super.createObserver()
        // Each keyword emission is sent with refresh set to true, so a new search always starts
        // over rather than appending.
        shareViewModel.keyword.observe(viewLifecycleOwner) {
            shareViewModel.search(true, it)
        }
        shareViewModel.listResult.observe(viewLifecycleOwner) {
            // Null or unsuccessful results skip the list update, but they still reach
            // finishLoadMore below.
            if (it != null) {
                if (it.isSuccess) {
                    if (it.isRefresh) {
                        // Clears any earlier no-more-data flag so the results for a new keyword
                        // can page again.
                        mDatabind.refreshLayout.setNoMoreData(false)
                        adapter.setList(it.list)
                    } else {
                        // 返回条数不足一页，说明没有更多数据
                        if (it.list.size < shareViewModel.pageSize) {
                            // For example, with pageSize 20 and 7 items returned, the footer is
                            // marked finished, and the 7 items are still appended below.
                            mDatabind.refreshLayout.setNoMoreData(true)
                        }
                        adapter.addData(it.list)
                    }
                }
            }
            // Runs on every emission, including null and failed ones, so the load-more footer
            // never stays stuck in its loading state.
            mDatabind.refreshLayout.finishLoadMore()
        }
    }

    override fun initData() {
        super.initData()
        // 沿用当前关键词请求下一页
        mDatabind.refreshLayout.setOnLoadMoreListener {
            // Reuses whatever keyword is current; keyword.value is nullable and is passed through
            // unchanged.
            shareViewModel.search(false, shareViewModel.keyword.value)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initList()
    }

    private fun initList() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // One span with 15dp spacing in both directions, matching the single-column linear layout.
        mDatabind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1, ScreenUtils.dp2px(
                    requireContext(), 15f
                ), ScreenUtils.dp2px(
                    requireContext(), 15f
                ), true
            )
        )
        adapter.setOnItemClickListener(object : OnItemClickListener {
            @SingleClick
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes every adapter item is a DramaHomeItemBean; any other item type
                // would throw here.
                DramaDetailNavigator.openDramaDetail(mActivity, adapter.getItem(position) as DramaHomeItemBean)
                TrackHelper.getInstance().onEvent(context, "searchpage_click")
            }

        })
        mDatabind.recyclerView.adapter = adapter

        // Only load-more is enabled; first pages arrive through keyword changes, not through
        // pull-down.
        mDatabind.refreshLayout.setEnableLoadMore(true)
        mDatabind.refreshLayout.setEnableRefresh(false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
