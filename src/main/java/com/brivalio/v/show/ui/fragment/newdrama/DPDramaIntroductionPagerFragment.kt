/*
 * A data-bound fragment on the discover view model. lazyLoadData requests the first page as a
 * refresh, and createObserver puts each successful result's list into the adapter. A row tap opens
 * the drama page at its first episode.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.common.bean.drama.DramaFindBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.player.core.viewmodel.DramaDiscoverPagerViewModel
import com.brivalio.v.show.adapter.NewDPDramaIntroAdapter
import com.brivalio.v.show.databinding.FragmentDramaIntroductionPagerBinding

/**
 * The home tab's 剧情 page: the dramas with their introductions (the discover list's first page); a
 * tap on a row opens the drama.
 */
class DPDramaIntroductionPagerFragment : BaseDbFragment<DramaDiscoverPagerViewModel, FragmentDramaIntroductionPagerBinding>() {
    private val adapter = NewDPDramaIntroAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
                DPDramaDetailFragment3.start(mActivity, (adapter.getItem(position) as DramaFindBean).compilationsId, 0)
        })
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
    }

    override fun createObserver() {
        // Failed results are ignored, so the last good list stays on screen; each successful
        // result replaces the list instead of being appended.
        mViewModel.dramaList.observe(viewLifecycleOwner) { if (it.isSuccess) adapter.setList(it.list) }
    }

    override fun lazyLoadData() = mViewModel.requestData(isRefresh = true)
}
