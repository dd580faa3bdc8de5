package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home tab's 追剧 page in its plainest form: its layout. */
class DPDramaHistoryFragment : BaseDbFragment<BaseViewModel, FragmentDpdramaHistoryBinding>() {
    override fun initView(savedInstanceState: Bundle?) {}
}
