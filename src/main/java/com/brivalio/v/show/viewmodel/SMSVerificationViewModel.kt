/*
 * Wraps two SMS requests. Each call sets its LiveData every time: true on success, or false after
 * the refusal is toasted, so the page can react to either outcome.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ToastUtils

/** Binds a phone number with the code the backend texts to it; a refusal is toasted. */
class SMSVerificationViewModel : BaseViewModel() {
    private val request = RequestManager()
    val sendCodeSuccess = MutableLiveData<Boolean>()
    val bindSuccess = MutableLiveData<Boolean>()

    /**
     * The response body is ignored; only success or failure counts.
     */
    fun sendCode(phone: String) = request.sendSmsCode(phone, RequestManagerFailKT({ sendCodeSuccess.value = true }, {
        ToastUtils.showToast(it.errorMsg)
        sendCodeSuccess.value = false
    }))

    /**
     * This works the same way: observers see false only after the error toast.
     */
    fun bindPhone(phone: String, code: String) = request.bindPhone(phone, code, RequestManagerFailKT({ bindSuccess.value = true }, {
        ToastUtils.showToast(it.errorMsg)
        bindSuccess.value = false
    }))
}
