package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.databinding.FragmentDramaIntroductionPagerBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home tab's 剧情 page in its plainest form: its layout. */
class DPDramaIntroductionPagerFragment : BaseDbFragment<BaseViewModel, FragmentDramaIntroductionPagerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {}
}
