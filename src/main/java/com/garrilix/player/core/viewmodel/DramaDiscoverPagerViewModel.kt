/*
 * Loads the discover feed ten items per page and posts every outcome, success or failure, to
 * dramaList together with whether it was a refresh.
 */
package com.garrilix.player.core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaFindBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The discover feed from the backend, a page at a time. */
class DramaDiscoverPagerViewModel : BaseViewModel() {
    val dramaList = MutableLiveData<ListUiState<DramaFindBean>>()

    val pageSize = 10
    private var page = 1

    fun requestData(isRefresh: Boolean) {
        // After pages 1 and 2 have loaded, a load-more asks for page 3. page is set only on
        // success, so a failed page 3 is asked for again. A null list is posted as empty.
        val next = if (isRefresh) 1 else page + 1
        RequestManager().getDiscoverDramas(next, pageSize, RequestManagerFailKT({
            page = next
            dramaList.value = ListUiState(true, isRefresh, it.orEmpty())
        }, { dramaList.value = ListUiState(false, isRefresh) }))
    }
}
