/*
 * Shows tabbed fenlei pages and an empty-state view on the search screen. On view creation it asks
 * its own SearchIntroductionViewModel for the fenlei list. When that list arrives, it rebuilds the
 * pager adapter, titleList and the MagicIndicator navigator, then binds them together. It also
 * watches the listResult of the SearchVideoViewModel shared with the activity. clEmpty becomes
 * visible when a first-page search comes back empty and is hidden when it returns rows.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.adapter.DPClassifyDaramFragmentStateAdapter
import com.brivalio.v.show.databinding.FragmentDramaSearchEmptyBinding
import com.brivalio.v.show.ui.view.JLCirclePagerTitleView
import com.brivalio.v.show.viewmodel.SearchIntroductionViewModel
import com.brivalio.v.show.viewmodel.SearchVideoViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import unnamed.ScreenUtils
import unnamed.SingleClick

class DPDramaSearchEmptyFragment : BaseDbFragment<SearchIntroductionViewModel, FragmentDramaSearchEmptyBinding>() {

    /** 分类列表，初始化为空，createObserver 里填充。 */
    private val titleList by lazy { mutableListOf<DramaFenleiBean.Fenlei>() }
    /**
     * Replaced by a new instance on every fenlei emission; it receives titleList itself through
     * setData.
     */
    private var pagerAdapter: DPClassifyDaramFragmentStateAdapter? = null
    private val shareViewModel by lazy { ViewModelProvider(mActivity).get(SearchVideoViewModel::class.java) }

    /**
     * 空状态下时隐时显
     */
    override fun createObserver() {
        super.createObserver()
        // Each emission rebuilds everything. titleList is cleared first so repeated emissions
        // don't duplicate titles, and it is filled before initIndicator because the navigator's
        // getCount and getTitleView read it.
        mViewModel.fenlei.observe(viewLifecycleOwner) {
            pagerAdapter = DPClassifyDaramFragmentStateAdapter(this)
            mDatabind.viewPager.adapter = pagerAdapter
            titleList.clear()
            titleList += it.fenlei_list
            initIndicator()
            pagerAdapter?.setData(titleList)
        }
        shareViewModel.listResult.observe(viewLifecycleOwner) {
            // Only refresh results toggle the empty view; load-more pages, including empty ones,
            // and null values leave it as it is.
            if (it?.isRefresh == true) {
                if (it.list.isEmpty()) {
                    mDatabind.clEmpty.visible()
                } else {
                    mDatabind.clEmpty.gone()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Requested once per view creation; no tabs exist until fenlei emits.
        mViewModel.fetchFenlei()
    }

    /**
     * Assigned on every initIndicator call; being lateinit, reading it before the first fenlei
     * emission throws.
     */
    lateinit var commonNavigator: CommonNavigator

    private fun initIndicator() {
        val navigator = CommonNavigator(context)

        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = JLCirclePagerTitleView(context)
                // index is taken from the range given by getCount, so it stays within titleList as
                // long as the list is not changed between the two calls.
                titleView.text = titleList[index].name
                titleView.normalColor = Color.parseColor("#666666")
                titleView.selectedColor = Color.parseColor("#FFFFFF")
                titleView.textSize = 16f
                titleView.setOnClickListener(object : View.OnClickListener {
                    @SingleClick
                    override fun onClick(view: View) {
                        // Selecting a page here is enough, because the binding below moves the
                        // indicator to match.
                        mDatabind.viewPager.currentItem = index
                    }
                })
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {

                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#FE8934")
                return indicator
            }

            override fun getCount(): Int {
                return titleList.size
            }

        })
        commonNavigator = navigator


        val padding = ScreenUtils.dp2px(requireContext(), 15f)
        // Adds 15dp of padding on the left and right only, so the first and last titles don't
        // touch the screen edges.
        commonNavigator.setPadding(
            padding,
            0,
            padding,
            0
        )
        mDatabind.magicIndicator.setNavigator(commonNavigator)
        // Keeps the indicator in step with the pager's scrolling and page selection, so swiping
        // pages moves the highlighted title.
        ViewPagerHelper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
