/*
 * Shows one category's dramas as a paged vertical list. newInstance puts the category id in the
 * arguments, initView reads it back and sets up the list, and initData wires pull-to-refresh and
 * load-more to loadClassifyDramaList with a refresh flag. lazyLoadData starts an automatic
 * refresh, which makes the first request. The classifyDramaList observer then replaces or appends
 * items and stops both loading indicators. Tapping an item opens its detail screen.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter
import com.brivalio.v.show.databinding.FragmentDpClassifyDramaListBinding
import com.brivalio.v.show.viewmodel.SearchIntroductionViewModel
import com.brivalio.v.utils.DramaDetailNavigator
import unnamed.ScreenUtils
import unnamed.SingleClick

class DPClassifyDramaListFragment : BaseDbFragment<SearchIntroductionViewModel, FragmentDpClassifyDramaListBinding>() {

    private var classifyId: Int = 0
    private val adapter = DPClassifyDramaListAdapter()

    private fun initList() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // One column, with 15 dp converted to pixels for both spacing arguments.
        mDatabind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(1, ScreenUtils.dp2px(requireContext(), 15f),
                ScreenUtils.dp2px(requireContext(), 15f), true)
        )
        adapter.setOnItemClickListener(object : OnItemClickListener {
            @SingleClick
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes every adapter item is a DramaHomeItemBean.
                DramaDetailNavigator.openDramaDetail(mActivity, adapter.getItem(position) as DramaHomeItemBean)
            }
        })
        mDatabind.recyclerView.setAdapter(adapter)
    }

    private fun getAdapter(): DPClassifyDramaListAdapter {
        return adapter
    }

    companion object {
        fun newInstance(id: Int): DPClassifyDramaListFragment {
            val fragment = DPClassifyDramaListFragment()
            val args = Bundle()
            // The key must match the one read in initView.
            args.putInt("CLASSIFY_ID", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.classifyDramaList.observe(viewLifecycleOwner) { page ->
            if (page != null && page.isSuccess) {
                if (page.isRefresh) {
                    getAdapter().setList(page.list)
                } else {
                    // 返回数量不足一页时不再加载更多
                    if (page.list.size < mViewModel.pageSize) {
                        mDatabind.refreshLayout.setNoMoreData(true)
                    }
                    getAdapter().addData(page.list)
                }
            }
            // Runs on every emission, so neither indicator keeps spinning after a result, success
            // or not.
            mDatabind.refreshLayout.finishRefresh().finishLoadMore()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments give category 0.
        classifyId = arguments?.getInt("CLASSIFY_ID") ?: 0
        initList()
    }

    override fun initData() {
        super.initData()
        mDatabind.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.loadClassifyDramaList(false, classifyId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.loadClassifyDramaList(true, classifyId)
            }
        })

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The listener set in initData turns this refresh into loadClassifyDramaList(true,
        // classifyId).
        mDatabind.refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
