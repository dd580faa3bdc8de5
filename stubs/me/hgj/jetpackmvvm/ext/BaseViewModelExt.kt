// Stand-in for JetpackMvvm (not served): a request whose answer is taken as it is (no envelope check);
// success and error run on the main thread.
package me.hgj.jetpackmvvm.ext

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException

private val scope = MainScope()

fun <T> BaseViewModel.requestNoCheck(block: suspend () -> T, success: (T) -> Unit, error: (AppException) -> Unit) {
    // This shared scope is never cancelled, so the callbacks still run after the view model is
    // cleared, while JetpackMvvm runs requests in viewModelScope.
    scope.launch {
        val answer = try {
            block()
        } catch (e: Exception) {
            error(AppException(-1, e.message ?: e.toString()))
            return@launch
        }
        success(answer)
    }
}
