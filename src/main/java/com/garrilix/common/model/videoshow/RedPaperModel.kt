/*
 * Result is the reply of RequestManager.getRedPaper: balances and rates arrive as strings, counts
 * as ints, and the options sit in LList's two lists. Each option carries its own captchaId and
 * verifyMode, the pair WithdrawBaseViewModel.verifyCaptcha takes.
 */
package com.garrilix.common.model.videoshow

import com.google.gson.annotations.SerializedName

/** The withdraw pages' data: balances (coins and yuan), the options of each page, payouts left today, the rules. */
class RedPaperModel {
    data class Result(
        val lList: LList,
        val isVerifyCaptcha: Boolean,
        val userYbNum: String,
        val ybToYuan: String,
        val ybGuiZeUrl: String,
        val payNum1: Int,
        val payNum2: Int,
        val yzsm: String?,
        val goldToYuan: String,
        val userGoldNum: String,
        val glGuiZeUrl: String,
        val tiXianTaDayNum: Int,
        val sjtxSwitch: Boolean,
        val sjtxToday: Boolean
    ) {
        data class LList(val userYbList: List<UserYb>, val userGoldList: List<UserGold>) {
            /** A yuanbao option. */
            data class UserYb(
                val id: Int, val money: Double, val captchaId: String, val verifyMode: String,
                val isVerifyPhone: Int, val isBig: Boolean?
            ) {
                /**
                 * Declared in the class body, so select is left out of the data class's equals,
                 * hashCode and copy; a copied option starts unselected.
                 */
                var select = false
            }

            /** A red-packet option; showMoney false: locked (explText says why). */
            data class UserGold(
                val withdrawId: String, val type: String, val explText: String, val captchaId: String,
                val verifyMode: String, val money: Double, val showMoney: Boolean, val isVerifyPhone: Int,
                val dayVideo: Int, val needVideo: Int, @SerializedName("isBig") val big: Boolean
            ) {
                var isSelect = false

                /**
                 * Gson fills big from the JSON key isBig; this function gives callers isBig()
                 * without a property of that name.
                 */
                fun isBig() = big
            }
        }
    }
}
