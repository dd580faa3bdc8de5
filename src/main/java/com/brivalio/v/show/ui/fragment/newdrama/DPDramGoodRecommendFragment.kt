package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.databinding.FragmentDpddramaGoodRecommendBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home tab's 推荐 page in its plainest form: its layout. */
class DPDramGoodRecommendFragment : BaseDbFragment<BaseViewModel, FragmentDpddramaGoodRecommendBinding>() {
    override fun initView(savedInstanceState: Bundle?) {}
}
