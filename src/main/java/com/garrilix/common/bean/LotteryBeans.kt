/*
 * LotteryBean nests the grid of LotteryData cells and, after a video, a LotteryDraw. The draw's
 * withdraw is the LotteryWithdrawBean that WithdrawBaseViewModel takes its money from. bindZfb,
 * isVerifyCaptcha and isVerifyPhone are var so they can change after a bind or a check.
 */
package com.garrilix.common.bean

/** A cell of the nine-grid lottery: its prize; select: lit. */
class LotteryData(val title: String) {
    /**
     * Mutable, unlike the title, so a cell can be lit and unlit in place.
     */
    var select = false
}

/** The lottery: draws left (jlspNum), the prizes that can come up (cjData), the grid; after a reward video, the draw. */
class LotteryBean(val jlspNum: String?, val cjData: List<String>?, val dataList: List<LotteryData>?, val draw: LotteryDraw?)

/** A draw: the cell the backend picked, whether it gave a caige red packet, and its payout. */
class LotteryDraw(val index: Int, val red: Boolean, val withdraw: LotteryWithdrawBean)

/** A draw's payout: its amount, the accounts bound, the checks the backend asks for. */
class LotteryWithdrawBean(
    val money: String?, var bindZfb: Boolean?, val bindWx: Boolean?, var isVerifyCaptcha: Boolean, var isVerifyPhone: Boolean,
    val captchaId: String, val verifyMode: String, val withdrawId: String?, val type: String?
)

/** The backend's answer to a payout. */
class WithdrawResult
