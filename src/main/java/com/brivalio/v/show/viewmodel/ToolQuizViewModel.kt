/*
 * Keeps the reward state in the companion object. It is therefore process-wide, shared by every
 * instance, and kept after any one ViewModel is gone.
 */
package com.brivalio.v.show.viewmodel

import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppLogger
import unnamed.ToastUtils

/** The quiz tools' shared reward state: what the last reward video was for, and the caige red packets taken. */
class ToolQuizViewModel : BaseViewModel() {
    companion object {
        /** The tool the last reward video was watched for (2: the nine-grid lottery) and its reward value. */
        var rewardType = 0
            /**
             * The setters are private, so every write goes through setType and setValue.
             */
            private set
        var rewardValue = 0
            private set

        fun setType(type: Int) {
            rewardType = type
        }

        fun setValue(value: Int) {
            rewardValue = value
        }

        /** Takes the red packet on the backend: its gold and yuanbao go to the user's balances. */
        fun saveRedId(redId: String?) = RequestManager().saveLotteryRed(redId.orEmpty(), RequestManagerFailKT({
            AppLogger.log("ToolQuizViewModel", "red packet $redId taken")
        }, { ToastUtils.showToast(it.errorMsg) }))
    }
}
