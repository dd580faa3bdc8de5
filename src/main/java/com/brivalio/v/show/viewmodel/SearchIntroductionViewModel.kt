/*
 * Loads the drama categories, and pages of one category as ListState values; a single nextPage
 * counter serves every category.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppLogger

/** The drama categories, and the paged dramas of one category. */
class SearchIntroductionViewModel : BaseViewModel() {
    val fenlei = MutableLiveData<DramaFenleiBean>()
    val classifyDramaList = MutableLiveData<ListState<DramaHomeItemBean>?>()
    val pageSize = 10
    /**
     * The counter moves only on success, so a failed load-more asks for the same page again.
     */
    private var nextPage = 1

    fun fetchFenlei() = RequestManager().getDramaFenlei(RequestManagerFailKT({ bean ->
        bean?.let { fenlei.value = it }
    }, { AppLogger.log("SearchIntroductionViewModel", it.errorMsg) }))

    /** Loads the category's first page (refresh) or its next one. */
    fun loadClassifyDramaList(refresh: Boolean, classifyId: Int) {
        // Switch categories with refresh set to true. Otherwise, after page 3 of one category, a
        // non-refresh load of another asks for page 4.
        val page = if (refresh) 1 else nextPage
        RequestManager().getClassifyDramaList(classifyId, page, pageSize, RequestManagerFailKT({
            nextPage = page + 1
            // A null body counts as an empty page that loaded.
            classifyDramaList.value = ListState(true, refresh, it.orEmpty())
        }, { classifyDramaList.value = ListState(false, refresh, emptyList()) }))
    }
}
