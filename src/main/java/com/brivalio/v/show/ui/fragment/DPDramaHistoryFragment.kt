/*
 * A data-bound fragment that lays the history list out vertically, fills it from the view model's
 * last-watch data, and asks the view model for fresh history on every resume.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBinding
import com.brivalio.v.show.viewmodel.DPDramaViewModel3

/**
 * The home tab's 追剧 page: the user's watch history, newest first, reloaded on each return; a tap
 * goes on with the drama at the episode it was left on.
 */
class DPDramaHistoryFragment : BaseDbFragment<DPDramaViewModel3, FragmentDpdramaHistoryBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvHistory.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while the
        // data itself lives on in the view model.
        mViewModel.lastWatchLiveData().observe(viewLifecycleOwner) { mDatabind.rvHistory.setList(it) }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.refreshHistory()
    }
}
