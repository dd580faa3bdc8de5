/*
 * Pages search results into ListState values under one nextPage counter; keyword is a shared
 * holder that search itself does not read.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The search that the search page and its two children share: the keyword and its paged results. */
class SearchVideoViewModel : BaseViewModel() {
    val keyword = MutableLiveData<String>()
    val listResult = MutableLiveData<ListState<DramaHomeItemBean>>()
    val pageSize = 10
    private var nextPage = 1

    /** Loads the keyword's first page (refresh) or its next one. */
    fun search(refresh: Boolean, kw: String?) {
        // After a new keyword, call with refresh set to true, or the page numbers carry on from
        // the last keyword.
        val page = if (refresh) 1 else nextPage
        // A null keyword searches for the empty string.
        RequestManager().searchDrama(kw.orEmpty(), page, pageSize, RequestManagerFailKT({
            // The counter moves only on success, so a failed page is asked for again.
            nextPage = page + 1
            listResult.value = ListState(true, refresh, it.orEmpty())
        }, { listResult.value = ListState(false, refresh, emptyList()) }))
    }
}
