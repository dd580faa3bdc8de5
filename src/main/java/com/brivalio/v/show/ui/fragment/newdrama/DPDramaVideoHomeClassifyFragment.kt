/*
 * Pages through one category's dramas. lazyLoadData asks for the first page, and loadAtEnd asks
 * for the next one whenever the list can no longer scroll down, checked after every layout and
 * every scroll. loading and hasMore gate those requests. createObserver clears loading, works out
 * hasMore, and either replaces or appends the page.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter
import com.brivalio.v.show.databinding.FragmentDramaVideoClassifyGridBinding
import com.brivalio.v.show.viewmodel.SearchIntroductionViewModel
import com.brivalio.v.utils.DramaDetailNavigator

/**
 * A category's page in the 精选 feed (int argument "classifyId"): its dramas in a grid (without item
 * animations), the next page loaded whenever the end is in view; a tap opens the drama.
 */
class DPDramaVideoHomeClassifyFragment : BaseDbFragment<SearchIntroductionViewModel, FragmentDramaVideoClassifyGridBinding>() {
    private val adapter = DPClassifyDramaListAdapter()
    private var classifyId = 0
    /**
     * Starts out true, so nothing more is requested before the first page has answered.
     */
    private var loading = true
    private var hasMore = true

    override fun initView(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment has no arguments; a missing key gives 0.
        classifyId = requireArguments().getInt("classifyId")
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
                DramaDetailNavigator.openDramaDetail(mActivity, adapter.getItem(position) as DramaHomeItemBean)
        })
        val list = mDatabind.recyclerView
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = adapter
        list.itemAnimator = null
        val loadAtEnd = {
            if (!loading && hasMore && !list.canScrollVertically(1)) {
                loading = true
                mViewModel.loadClassifyDramaList(false, classifyId)
            }
        }
        // The layout listener covers pages that do not fill the screen, where no scroll ever
        // happens.
        list.viewTreeObserver.addOnGlobalLayoutListener { loadAtEnd() }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = loadAtEnd()
        })
    }

    override fun createObserver() {
        mViewModel.classifyDramaList.observe(viewLifecycleOwner) { page ->
            loading = false
            if (page == null || !page.isSuccess) return@observe
            // A short page ends the paging: with a pageSize of 20, a page of 12 sets hasMore to
            // false, while a page of 20 keeps it true.
            hasMore = page.list.size >= mViewModel.pageSize
            // A refresh replaces the list, and a following page is appended to it.
            if (page.isRefresh) adapter.setList(page.list) else adapter.addData(page.list)
        }
    }

    override fun lazyLoadData() = mViewModel.loadClassifyDramaList(true, classifyId)
}
