/*
 * Drives a nine-grid lottery from one coroutine scope on the main thread. loadLottery fetches the
 * grid, and when the response carries a draw, runDraw walks the light round the cells before
 * handing out the prize. The countdown runs in the same scope, and onCleared cancels both. request
 * and the withdraw LiveData come from WithdrawBaseViewModel.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.LotteryDraw
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfigHolder
import unnamed.AppLogger

/**
 * The nine-grid lottery: its grid from the backend, the countdown to the automatic draw, the draw
 * (the backend picks the cell; the light runs two rounds and stops on it), then the payout of a
 * money cell (withdrawLiveData, lotteryFinishLiveData) or the caige red packet of a gold cell
 * (redInfoLiveData).
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    val lotteryLiveData = MutableLiveData<LotteryBean>()
    val redInfoLiveData = MutableLiveData<CaigeRedInfoBean>()
    /** The lit cell moved. */
    val refreshLiveData = MutableLiveData<Int>()
    /** Seconds left; -1: time to draw. */
    val countdownLiveData = MutableLiveData<Int>()
    val lotteryFinishLiveData = MutableLiveData<Int>()
    private val scope = MainScope()
    private var countdown: Job? = null
    /**
     * This is the lit cell's index. It is kept across draws, so the next draw first turns that
     * cell off.
     */
    private var index = 0

    fun currentIndex() = index

    /** A caige red packet waiting to be taken. */
    fun initData() = request.getLotteryRedInfo(RequestManagerFailKT({ red ->
        red?.let { redInfoLiveData.value = it }
    }, { AppLogger.log("NineLotteryViewModel", "red info: " + it.errorMsg) }))

    /** The lottery's grid; source "2" (after a reward video) draws first. */
    fun loadLottery(id: String, source: String) = request.getLottery(id, source, RequestManagerFailKT({ bean ->
        bean?.let {
            lotteryLiveData.value = it
            // Only a response with a draw starts the light; otherwise only the grid is shown.
            it.draw?.let { draw -> runDraw(draw) }
        }
    }, { withdrawResultLiveData.value = it }))

    private fun runDraw(draw: LotteryDraw) = scope.launch {
        // With no grid there is no animation and no payout.
        val cells = lotteryLiveData.value?.dataList ?: return@launch
        // The steps run up to 2n + draw.index inclusive, so the light stops on draw.index. With 9
        // cells and index 3, it moves 22 times and ends at 21 % 9 = 3.
        for (step in 0..2 * cells.size + draw.index) {
            cells[index].select = false
            index = step % cells.size
            cells[index].select = true
            refreshLiveData.value = index
            // Each pause is 4 ms longer than the last, so the light slows: 60 ms after step 0, 144
            // ms after step 21.
            delay(60L + 4 * step)
        }
        if (draw.red) {
            // A gold cell fetches the red packet to show, instead of paying out.
            initData()
        } else {
            withdrawLiveData.value = draw.withdraw
            lotteryFinishLiveData.value = index
        }
    }

    /** Counts the config's auto_jump_time down by the second to 0, then -1. */
    fun startCountdown() {
        // Restarting cancels the running countdown, so two never tick together.
        countdown?.cancel()
        countdown = scope.launch {
            // With auto_jump_time 3 this emits 3, 2, 1, 0 and -1, one second apart; a value below
            // -1 emits nothing.
            for (left in AppConfigHolder.config.auto_jump_time downTo -1) {
                countdownLiveData.value = left
                delay(1000)
            }
        }
    }

    fun stopCountdown() {
        countdown?.cancel()
    }

    /**
     * A failure arrives on the same LiveData as a RequestError, tagged with NEW_TI_XIAN_MODEL's
     * ordinal.
     */
    fun withdraw(value: String, newId: String, newTypeId: String, source: String, withdraw_type: String) =
        request.lotteryWithdraw(value, newId, newTypeId, source, withdraw_type, RequestManagerFailKT({
            // A null body still signals success, as an empty WithdrawResult.
            withdrawResultLiveData.value = it ?: WithdrawResult()
        }, { withdrawResultLiveData.value = RequestError(ModelRequestType.NEW_TI_XIAN_MODEL.ordinal, it.errorMsg) }))

    override fun onCleared() {
        // This stops any running draw or countdown along with the ViewModel.
        scope.cancel()
    }
}
