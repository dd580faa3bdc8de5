// Stand-in for the ad SDK's reward / interstitial presenter: no ad network is reached; a reward
// video reports the reward as earned, unless a test has set failNext. A request carrying custom data
// (RewardVideoParam.extra; the red-packet page's rewards) is verified server-side: as the ad
// network's server would, the stand-in first reports the reward (transaction id, reward, custom data)
// to the app's backend, and tells the listener of it on the main thread once the backend has answered.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.mvvm.net.baseUrl
import unnamed.AppLogger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

class BestInterFullRewardAdPresenter private constructor() {

    interface RewardAdListener {
        fun onAdFail(status: Int)
        fun onReward(status: Int, transId: String?)
    }

    fun showAd(activity: Activity, param: RewardVideoParam, listener: RewardAdListener?) {
        val transId = UUID.randomUUID().toString()
        if (failNext) {
            failNext = false
            listener?.onAdFail(param.type)
        } else if (param.extra.isEmpty()) {
            listener?.onReward(param.type, transId)
        } else {
            Thread {
                reportReward(transId, param)
                Handler(Looper.getMainLooper()).post { listener?.onReward(param.type, transId) }
            }.start()
        }
    }

    /** The ad network's server-side reward callback to the app's backend. */
    private fun reportReward(transId: String, param: RewardVideoParam) {
        val form = "trans_id=$transId&reward=${param.position}&extra=" + URLEncoder.encode(param.extra, "UTF-8")
        try {
            val connection = URL(baseUrl() + "api/ad/reward").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
            AppLogger.log("RewardAd", "reward callback: " + connection.inputStream.bufferedReader().use { it.readText() })
        } catch (e: IOException) {
            AppLogger.log("RewardAd", "reward callback failed: $e")
        }
    }

    /** A reward video for an ad place. */
    fun showAd(activity: Activity, place: String, listener: RewardAdListener?) = showAd(activity, RewardVideoParam(), listener)

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        /** Set by a test: the next ad fails. */
        @JvmStatic
        var failNext = false

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = instance
    }
}
