/*
 * Loads every episode of one drama by chaining page requests, and posts each page to
 * dramaListResult as it arrives. setDramaId must be called before requestDramas, because each
 * request reads dramaId.
 */
package com.garrilix.player.core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramasListBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** All of a drama's episodes from the backend, asked a page at a time, each with its lock state. */
class DramaDetailPagerViewModel : BaseViewModel() {
    val dramaListResult = MutableLiveData<ListUiState<DramasListBean.Data>>()

    private var dramaId = ""
    private var page = 1
    private val pageSize = 20

    fun setDramaId(id: String) {
        dramaId = id
    }

    fun getDramaId(): String = dramaId

    fun requestDramas(isRefresh: Boolean) {
        // page moves forward only in the success callback, so after a failure the next non-refresh
        // call asks for the same page again.
        val next = if (isRefresh) 1 else page + 1
        RequestManager().getDramaEpisodes(dramaId, next, pageSize, RequestManagerFailKT({
            page = next
            dramaListResult.value = ListUiState(true, isRefresh, it?.list.orEmpty())
            // With a total of 45: page 1 gives 20 < 45 so page 2 follows, page 2 gives 40 < 45 so
            // page 3 follows, and page 3 gives 60, which stops the chain. Every chained page is
            // posted with isRefresh false, and a failure ends the chain.
            if (next * pageSize < (it?.total ?: 0)) requestDramas(false) // the following pages, up to the total
        }, { dramaListResult.value = ListUiState(false, isRefresh) }))
    }
}
