package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.drama.DramaFenleiBean
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.common.bean.drama.GetMinPriceBean
import com.garrilix.common.bean.drama.NewPersonPopUpGuidanceInfoBean
import com.garrilix.mvvm.net.networkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The backend's endpoints for callback-style callers; results arrive on the main thread. */
class RequestManager {

    fun getAppConfig(callback: RequestManagerFailKT<AppConfigBean?>) = request(callback) { networkApi().getAppConfig() }

    fun getUpdateInfo(versionCode: Int, callback: RequestManagerFailKT<UpdateInfoBean?>) =
        request(callback) { networkApi().getUpdateInfo(versionCode) }

    fun getMinPrice(callback: RequestManagerFailKT<GetMinPriceBean?>) = request(callback) { networkApi().getMinPrice(null) }

    fun getMinPrice(compilationsId: String, callback: RequestManagerFailKT<GetMinPriceBean?>) =
        request(callback) { networkApi().getMinPrice(compilationsId) }

    fun getNewPersonPopUpGuidanceInfo(callback: RequestManagerFailKT<NewPersonPopUpGuidanceInfoBean?>) =
        request(callback) { networkApi().getNewPersonPopUpGuidanceInfo() }

    fun searchDrama(keyword: String, page: Int, pageSize: Int, callback: RequestManagerFailKT<List<DramaHomeItemBean>?>) =
        request(callback) { networkApi().searchDrama(keyword, page, pageSize) }

    fun getDramaFenlei(callback: RequestManagerFailKT<DramaFenleiBean?>) = request(callback) { networkApi().getDramaFenlei() }

    fun getClassifyDramaList(classifyId: Int, page: Int, pageSize: Int, callback: RequestManagerFailKT<List<DramaHomeItemBean>?>) =
        request(callback) { networkApi().getClassifyDramaList(classifyId, page, pageSize) }

    private fun <T> request(callback: RequestManagerFailKT<T?>, call: suspend () -> BaseResponse<T>) {
        scope.launch {
            val response = try {
                call()
            } catch (e: Exception) {
                callback.onFailed(RequestError(-1, e.message ?: e.toString()))
                return@launch
            }
            if (response.code == 0) callback.onSuccess(response.data)
            else callback.onFailed(RequestError(response.code, response.msg.orEmpty()))
        }
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
