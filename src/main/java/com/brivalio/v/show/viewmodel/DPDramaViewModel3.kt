/*
 * Holds the featured feed's server data in private MutableLiveData that are handed out read-only,
 * each filled by one request. A failure is only logged, so it leaves the last value in place. Some
 * holders skip a null result and others pass it on, so observers of fenlei, lastWatch and home
 * must handle null. The last-watch flag lives only in memory: it lasts as long as this ViewModel
 * and starts as true in a new one.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.drama.DramaBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaGoodRecommandBean
import com.garrilix.common.bean.drama.DramaIndexBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.AppLogger

/** The 精选 feed's data: categories, recommendations, the watch history, the home data and the member state. */
class DPDramaViewModel3 : BaseViewModel() {
    private val goodRecommend = MutableLiveData<DramaGoodRecommandBean>()
    private val fenlei = MutableLiveData<DramaFenleiBean?>()
    private val lastWatch = MutableLiveData<List<DramaBean>?>()
    private val home = MutableLiveData<HomePageBean?>()
    private val index = MutableLiveData<DramaIndexBean>()
    /** The last-watch panel is offered until the user hides it. */
    private var lastWatchShown = true

    fun goodRecommendLiveData(): LiveData<DramaGoodRecommandBean> = goodRecommend
    fun fenleiLiveData(): LiveData<DramaFenleiBean?> = fenlei
    fun lastWatchLiveData(): LiveData<List<DramaBean>?> = lastWatch
    fun homeLiveData(): LiveData<HomePageBean?> = home
    fun indexLiveData(): LiveData<DramaIndexBean> = index

    fun isLastWatchShown() = lastWatchShown

    fun setLastWatchShown(shown: Boolean) {
        lastWatchShown = shown
    }

    fun isZjyjlVisible() = !VideoShowUtil.isMember()

    /** The ad-free widget is for users who are not members (the index's member type, else the config's). */
    fun shouldShowMkgg(bean: DramaIndexBean?) =
        with(VideoShowUtil) { !(bean?.is_member ?: AppConfigHolder.config.short_play_config.is_member).validMemberType() }

    /**
     * Every failure is logged under the same tag, with only its message.
     */
    private fun failed(error: RequestError) = AppLogger.log("DPDramaViewModel3", error.errorMsg)

    /**
     * A null result is skipped, so the previous recommendations stay.
     */
    fun loadInitialData() = RequestManager().getGoodRecommend(RequestManagerFailKT({ it?.let { goodRecommend.value = it } }, ::failed))

    /**
     * A null result is published as it is.
     */
    fun loadFenleiList() = RequestManager().getDramaFenlei(RequestManagerFailKT({ fenlei.value = it }, ::failed))

    /** The watch history, newest first: its first drama is the last watched. */
    fun refreshLastWatch() = RequestManager().getWatchHistory(RequestManagerFailKT({ lastWatch.value = it }, ::failed))

    /** The history list shows the same watch history as the last-watch panel. */
    fun refreshHistory() = refreshLastWatch()

    fun loadHomeData() {
        // The two requests run independently and may arrive in either order; index skips null, but
        // home does not.
        RequestManager().getHomePage(RequestManagerFailKT({ home.value = it }, ::failed))
        RequestManager().getDramaIndex(RequestManagerFailKT({ it?.let { index.value = it } }, ::failed))
    }
}
