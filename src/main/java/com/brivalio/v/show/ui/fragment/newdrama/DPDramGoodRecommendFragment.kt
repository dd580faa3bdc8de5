/*
 * A data-bound fragment that shows a vertical list of drama cards. initView wires up the adapter
 * and its click handler, createObserver feeds each recommend response's data_rs into the adapter,
 * and lazyLoadData starts the view model's initial load.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDramaListAdapter
import com.brivalio.v.show.databinding.FragmentDpddramaGoodRecommendBinding
import com.brivalio.v.show.viewmodel.DPDramaViewModel3
import com.brivalio.v.utils.DramaDetailNavigator

/** The home tab's 推荐 page: the backend's recommended dramas, one card each; a tap opens the drama. */
class DPDramGoodRecommendFragment : BaseDbFragment<DPDramaViewModel3, FragmentDpddramaGoodRecommendBinding>() {
    private val adapter = DPClassifyDramaListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            // The item is cast to DramaHomeItemBean, the adapter's item type, and
            // DramaDetailNavigator decides which page opens for it.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
                DramaDetailNavigator.openDramaDetail(mActivity, adapter.getItem(position) as DramaHomeItemBean)
        })
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
    }

    override fun createObserver() {
        // setList replaces the whole list, so the cards always match the latest response alone.
        mViewModel.goodRecommendLiveData().observe(viewLifecycleOwner) { adapter.setList(it.data_rs) }
    }

    override fun lazyLoadData() = mViewModel.loadInitialData()
}
