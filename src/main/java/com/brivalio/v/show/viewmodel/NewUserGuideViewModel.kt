/*
 * Loads the new-user guide's offer and the recommended dramas, and answers the guide's two gate
 * questions. The offer comes from loadGuideInfo or refreshData; the cards come from loadDramaList.
 */
package com.brivalio.v.show.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.bean.drama.GuideBeanItem
import com.garrilix.common.bean.drama.NewPersonPopUpGuidanceInfoBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ToastUtils

/** The new-user guide's offer and its cards (the recommended dramas). */
class NewUserGuideViewModel : BaseViewModel() {
    /**
     * This stays null until loadGuideInfo succeeds, so isNotLoggedIn answers false before then.
     */
    val guideInfo = MutableLiveData<NewPersonPopUpGuidanceInfoBean?>()
    val guideList = MutableLiveData<MutableList<GuideBeanItem>?>()
    val dramaList = MutableLiveData<List<DramaHomeItemBean>?>()

    /** Login comes first when the offer asks for it and the user has not logged in. */
    fun isNotLoggedIn() = guideInfo.value?.let { it.is_need_login == 1 && it.is_login == 0 } ?: false

    /** The flash-sale popup has shown today. */
    fun isMiaoshaShown() = VideoShowUtil.getDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW") > 0

    /**
     * A failure toasts the message and leaves guideInfo as it was.
     */
    fun loadGuideInfo(context: Context?) = RequestManager().getNewPersonPopUpGuidanceInfo(
        RequestManagerFailKT({ guideInfo.value = it }, { ToastUtils.showToast(it.errorMsg) })
    )

    /**
     * A failure is ignored, and neither list changes.
     */
    fun loadDramaList() = RequestManager().getGoodRecommend(RequestManagerFailKT({ bean ->
        dramaList.value = bean?.data_rs
        // The cards follow dramaList's order, so card i is drama i; a drama with total 30 reads
        // 全30集.
        guideList.value = bean?.data_rs?.map { GuideBeanItem(it.title, "全${it.total}集") }?.toMutableList()
    }, {}))

    /**
     * This reloads only the offer, not the dramas.
     */
    fun refreshData() = loadGuideInfo(null)
}
