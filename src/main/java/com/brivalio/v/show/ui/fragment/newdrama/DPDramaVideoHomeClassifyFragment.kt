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
 * A category's page in the 精选 feed (int argument "classifyId"): its dramas in a grid, loaded a
 * page at a time as the end comes into view (without item animations); a tap opens the drama.
 */
class DPDramaVideoHomeClassifyFragment : BaseDbFragment<SearchIntroductionViewModel, FragmentDramaVideoClassifyGridBinding>() {
    private val adapter = DPClassifyDramaListAdapter()
    private var classifyId = 0
    private var loading = true
    private var hasMore = true

    override fun initView(savedInstanceState: Bundle?) {
        classifyId = requireArguments().getInt("classifyId")
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
                DramaDetailNavigator.openDramaDetail(mActivity, adapter.getItem(position) as DramaHomeItemBean)
        })
        mDatabind.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.itemAnimator = null
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (loading || !hasMore || recyclerView.canScrollVertically(1)) return
                loading = true
                mViewModel.loadClassifyDramaList(false, classifyId)
            }
        })
    }

    override fun createObserver() {
        mViewModel.classifyDramaList.observe(viewLifecycleOwner) { page ->
            loading = false
            if (page == null || !page.isSuccess) return@observe
            hasMore = page.list.size >= mViewModel.pageSize
            if (page.isRefresh) adapter.setList(page.list) else adapter.addData(page.list)
        }
    }

    override fun lazyLoadData() = mViewModel.loadClassifyDramaList(true, classifyId)
}
