/*
 * Holds process-wide ad and membership gating state and decides when to show an interstitial ad or
 * the miaosha member dialog. Counters live in SpHelper: daily ones under the current date plus
 * "_Day_" plus a name, which the init block purges for other days on first access, and lifetime
 * ones such as KEY_LOOK_AD_NUM. The decision methods only read these counters together with
 * AppConfigHolder config, so they see whatever was recorded beforehand through addDailyCount or
 * saveAdNumPlus1. A single CountDownTimer tracks the no-ad period, sets inVipTime and forwards
 * start, tick and finish to the registered listeners.
 */
package com.brivalio.v.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.common.event.MemberStatusChangeEvent
import com.brivalio.v.show.ui.activity.WebViewActivityNew
import org.greenrobot.eventbus.EventBus
import unnamed.AdHelper
import unnamed.AppConfigHolder
import unnamed.STimeUtils
import unnamed.SpHelper
import unnamed.ToastUtils
import unnamed.TrackHelper

/**
 * As a Kotlin object, every field below is one instance shared by all callers, and the init block
 * runs once, on first access.
 */
object VideoShowUtil {


    // TAG 用于日志记录
    val TAG: String = "VideoShowUtil"

    // 倒计时定时器
    private var countDownTimer: CountDownTimer? = null
    // 广告显示状态标志
    private var isAdShowing: Boolean = false
    // 插屏广告显示次数
    var interFullAdCount: Int = 0
    // 已用时长
    var usedDuration: Long = 0
        /**
         * Only written inside this object: zeroed by startCountDown when reset is true, and set to
         * duration minus remaining by restoreCountDown; ticks never advance it.
         */
        private set
    // 是否处于会员时间中
    var inVipTime: Boolean = false
    // 倒计时时长
    var countDownDuration: Long = 5 * 60 * 1000L
        /**
         * Defaults to 300000 ms, replaced by startCountDown with reset and by restoreCountDown,
         * and handed to listeners on each tick as the total length.
         */
        private set

    // 监听器列表，用于通知观察者事件
    private val listeners: ArrayList<VideoShowListener> = ArrayList()


    init {
        Log.e(TAG, "null() called 初始化")
        val today = STimeUtils.getCurrentDate("yyyy-MM-dd")
        val keyStartWith = "${today}_Day_"
        val keys = SpHelper.getAll()
        Log.e(TAG, "null() called keyStartWith:$keyStartWith")
        // 按日计数的键以日期开头（日期长度为10），清除非当天的键
        keys?.forEach {
            // A key built by addDailyCount has "_Day_" at index 10, right after the date; keys
            // without it, such as KEY_LOOK_AD_NUM, give -1 and are kept, and a null map removes
            // nothing.
            val isDailyKey = it.indexOf("_Day_") == 10
            if (isDailyKey && !it.startsWith(keyStartWith)) {
                SpHelper.removeValueForKey(it)
                Log.e(TAG, "移除 $it")
            }
        }
    }

    /**
     * 检查是否应该显示插屏广告
     *
     * @param activity 需要显示广告的活动
     */
    fun checkShowInterFullAdByAdNum2(activity: Activity) {
        // The count is raised before the check, so with ad_count_cp 3 the ad shows on the 3rd,
        // 6th, 9th call; KEY_LOOK_AD_NUM carries no date and keeps growing across days.
        saveAdNumPlus1()
        Log.d(TAG, "checkShowInterFullAdByAdNum() called with: activity = $activity")
        if (isShowInterFullAdOfUnPay2()) {
            AdHelper.showInterFullAdOfAdNum1(activity, 10014) {
                // Only the failure callback is handled here, by showing a toast.
                ToastUtils.showToast("加载失败")
            }
        }
    }

    /**
     * 判断是否显示未支付的插屏广告
     *
     * @return 如果应该显示返回true，否则返回false
     */
    fun isShowInterFullAdOfUnPay2(): Boolean {
        val viewsNum = getLookAdNum()
        val fufeiAdCountCp = AppConfigHolder.config.ad_ctrl_config.fufei_ad_count_cp
        val adCountCp = AppConfigHolder.config.ad_ctrl_config.ad_count_cp
        val xsggIsShowInterstitial = AppConfigHolder.config.ad_ctrl_config.xsgg_is_show_interstitial
        val memberShipExcludeSingle = isMember()

        Log.d(TAG, "isShowInterFullAdOfUnPay() called viewsNum % adCountCp==自己计算 viewsNum=$viewsNum,\n" +
                "fufeiAdCountCp=$fufeiAdCountCp,adCountCp=$adCountCp,xsggIsShowInterstitial=$xsggIsShowInterstitial," +
                "\nmemberShipExcludeSingle=$memberShipExcludeSingle,inVipTime=${VideoShowUtil.isInVipTime()}")

        // Members and a running no-ad countdown both suppress the ad before any counting is
        // checked.
        if(memberShipExcludeSingle) return false
        if(VideoShowUtil.isInVipTime()) return false
        // An ad_count_cp of 0 disables the ad and avoids a division by zero; a viewsNum of 0 also
        // returns false.
        if (!memberShipExcludeSingle
            && adCountCp != 0
            && viewsNum != 0
            && viewsNum % adCountCp == 0
        ){
            return true
        }
        return false
    }

    /**
     * 打开会员中心页面
     */
    fun openVipPage(
        context: Context,
        actionType: Int,
        udfrom: Int,
        dramaId: String = "",
        dramaName: String = "",
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        val url = AppConfigHolder.config.short_play_config.open_vip_video_h5
        TrackHelper.getInstance().onEvent(context, "payingpage_show")
        // action_type is always appended, compilationsId only for a non-empty dramaId; actionType
        // 2 with dramaId "7" gives url + "&action_type=2&compilationsId=7".
        WebViewActivityNew.startWithLauncher(
            context,
            "$url&action_type=$actionType" + "${if (dramaId.isNotEmpty()) "&compilationsId=" + dramaId else ""}",
            "会员中心",
            dramaName,
            false,
            false,
            false,
            udfrom,
            actionType,
            launcher
        )
    }

    fun homeIsShowMemberMiaosha(): Boolean {
        val isMember = VideoShowUtil.isMember()
        val goBackHomeCount = getDailyCount("_NUM_GOBACK_HOME")
        val miaoShaDialogCount = getDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW")
        val noShowAgain = getDailyCount("_NUM_NO_SHOW_AGAGIN")>0
        val isMiaoSha =  AppConfigHolder.config.short_play_config.is_miao_sha==1
        val interval = AppConfigHolder.config.short_play_config.show_miaosha_interval
        val maxShow = AppConfigHolder.config.short_play_config.show_miaosha_day_max_num

        Log.d(TAG, "homeIsShowMemberMiaosha() called isMember=$isMember,返回首页次数=$goBackHomeCount;秒杀弹窗展示次数=$miaoShaDialogCount;秒杀间隔：$interval, 秒杀最多展示次数：$maxShow")
        if(!isMember && isMiaoSha && !noShowAgain){
            // The dialog must already have been shown at least once today, so this path never
            // shows the first one. With interval 3 and max 5, after one show, the 3rd and 6th
            // return home give true.
            if(miaoShaDialogCount > 0 && miaoShaDialogCount < maxShow){
                if(goBackHomeCount != 0 && interval!= 0 && goBackHomeCount % interval == 0){
                    return true
                }
            }
        }
        return false
    }


    /**
     * 判断用户是否解锁后显示了秒杀
     * @return Boolean
     */
    fun isDramaUnlockShowMiaosha(): Boolean {
        // Reads only today's counts and changes none, so the caller records unlocks and shows.
        val isMember = VideoShowUtil.isMember()
        val unlockDramaCount = getDailyCount("_NUM_UNLOCK_DRAMA_DIALOG")
        val showMiaoSha = getDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW")
        val noShowAgain = getDailyCount("_NUM_NO_SHOW_AGAGIN")>0
        val isMiaoSha =  AppConfigHolder.config.short_play_config.is_miao_sha==1
        val unlockDramaNum = AppConfigHolder.config.short_play_config.show_miaosha_unlock_drama_num
        val showInterval = AppConfigHolder.config.short_play_config.show_miaosha_interval
        val maxShow = AppConfigHolder.config.short_play_config.show_miaosha_day_max_num
        Log.d(TAG, "dramaUnlockIsShowMemberMiaosha() called isMember=$isMember" +
                ",不再提示秒杀=$noShowAgain" +
                ",剧集弹窗解锁次数=$unlockDramaCount;剧集弹窗解锁多少次后展示秒杀：$unlockDramaNum" +
                "秒杀弹窗展示次数=$showMiaoSha" +
                "；秒杀显示间隔=$showInterval" +
                "；秒杀弹窗最多显示次数=$maxShow")
        //非会员
        if (!isMember){
            if(!isMiaoSha){
                return false
            }

            //不再提示秒杀
            if (noShowAgain){
                return false
            }
            //秒杀显示多少次了
            if (showMiaoSha >= maxShow){
                return false
            }
            //达到解锁s数 || 秒杀显示次数>0
            if ( unlockDramaCount >= unlockDramaNum || showMiaoSha>0){
                //首次展示秒杀
                if (showMiaoSha == 0){
                    return true
                }
                //后续按照显示间隔
                if (showInterval!= 0 && unlockDramaCount != 0 && unlockDramaCount % showInterval == 0){
                    return true
                }
            }
            // Reached when the threshold isn't met, or when a later unlock count isn't a multiple
            // of the interval.
            return false
        }
        return false
    }

    /**
     * 判断免广告解锁后是否显示秒杀
     * @return Boolean
     */
    fun isMkggShowMiaosha(): Boolean {
        // Same rules as isDramaUnlockShowMiaosha, driven by the _NUM_UNLOCK_MKGG count and the
        // show_miaosha_unlock_mkgg_num threshold.
        val isMember = VideoShowUtil.isMember()
        val unlockCount = getDailyCount("_NUM_UNLOCK_MKGG")
        val showMiaoSha = getDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW")
        val noShowAgain = getDailyCount("_NUM_NO_SHOW_AGAGIN")>0
        val isMiaoSha =  AppConfigHolder.config.short_play_config.is_miao_sha==1
        val unlockNum = AppConfigHolder.config.short_play_config.show_miaosha_unlock_mkgg_num
        val showInterval = AppConfigHolder.config.short_play_config.show_miaosha_interval
        val maxShow = AppConfigHolder.config.short_play_config.show_miaosha_day_max_num
        Log.d(TAG, "mkggIsShowMemberMiaosha() called isMember=$isMember，不再提示秒杀=$noShowAgain" +
                ",免广告已解锁次数=$unlockCount;免广告展示多少次后展示秒杀：$unlockNum, 秒杀弹窗展示次数=$showMiaoSha;秒杀间隔：$showInterval, 秒杀最多展示次数：$maxShow")
        //非会员
        if (!isMember){
            if(!isMiaoSha){
                return false
            }

            //不再提示秒杀
            if (noShowAgain){
                return false
            }
            //秒杀显示多少次了
            if (showMiaoSha >= maxShow){
                return false
            }
            //达到解锁s数 || 秒杀显示次数>0
            if ( unlockCount >= unlockNum || showMiaoSha>0){
                //首次展示秒杀
                if (showMiaoSha == 0){
                    return true
                }
                //后续按照显示间隔
                if (showInterval!= 0 && unlockCount != 0 && unlockCount % showInterval == 0){
                    return true
                }
            }
            // Reached when neither the first show nor an interval hit applies.
            return false
        }
        return false
    }

    fun isInVipTime(): Boolean {
        // True from startCountDown until the timer's onFinish; restoreCountDown leaves it
        // unchanged when less than 3 s remain.
        return inVipTime
    }

    // 添加一个监听器到监听器列表
    fun addListener(listener: VideoShowListener) {
        // Registering the same listener twice keeps one entry, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    // 从监听器列表中移除一个监听器
    fun removeListener(listener: VideoShowListener) {
        // Listeners stay referenced by this shared object until removed here; removing one not in
        // the list does nothing.
        listeners.remove(listener)
    }

    /**
     * 设置广告显示标志位
     *
     * @param isShowing 是否为广告显示中
     */
    fun setAdShowing(isShowing: Boolean) {
        // Only stored and returned by isAdShowing; none of the checks here read it.
        this.isAdShowing = isShowing
    }

    fun isAdShowing(): Boolean {
        return isAdShowing
    }

    /**
     * 更新会员状态
     *
     * @param newIsMember 新的会员状态码
     */
    fun updateMemberShip(newIsMember: Int) {
        // Negative codes leave the stored state untouched.
        if (newIsMember < 0) {
            return
        }

        val oldIsMember = AppConfigHolder.config.short_play_config.is_member
        // Compares validity, not raw codes: 1 to 2 writes nothing and posts nothing, 3 to 0
        // likewise, while 3 to 1 stores 1 and posts MemberStatusChangeEvent.
        if (oldIsMember.validMemberType() != newIsMember.validMemberType()) {
            Log.e("DPDramaVideoHomeClassifyFragment", "updateMemeberShip() called with: isMember = $newIsMember isMember1 = $oldIsMember")
            AppConfigHolder.config.short_play_config.is_member = newIsMember
            EventBus.getDefault().post(MemberStatusChangeEvent(newIsMember))
        }
    }

    fun getEffectiveDialogActionType(): Int {
        val actionType = AppConfigHolder.config.short_play_config.member_dialog_action_type
        val isMiaoSha = VideoShowUtil.isMemberMiaoshaEnabled()
        // Once the miaosha dialog was shown today and miaosha is on, 2 replaces the configured
        // member_dialog_action_type.
        if(isMiaoSha){
            return 2
        }
        return actionType
    }

    fun increaseInterFullAdCount() {
        interFullAdCount++
    }

    // 将当天指定键的计数清零
    fun resetDailyCount(key: String) {
        // Writes 0 instead of removing the key; getDailyCount reads 0 either way.
        SpHelper.putInt(STimeUtils.getCurrentDate("yyyy-MM-dd") + "_Day_" + key, 0)
    }

    fun getMemberDialogActionType(): Int {
        return AppConfigHolder.config.short_play_config.member_dialog_action_type
    }

    // 当天指定键的计数加一
    fun addDailyCount(key: String) {
        // The key holds today's date, so yesterday's total is never read: the first call of a day
        // stores 1.
        val count = getDailyCount(key) + 1
        SpHelper.putInt(STimeUtils.getCurrentDate("yyyy-MM-dd") + "_Day_" + key, count)
    }

    fun isMember(): Boolean {
        // Codes 1, 2 and above 3 count as member; 0, negatives and 3 do not.
        return AppConfigHolder.config.short_play_config.is_member.validMemberType()
    }

    // 获取当天指定键的计数
    fun getDailyCount(key: String): Int {
        // An absent key gives 0, so each new day starts every counter from 0.
        return SpHelper.getInt(STimeUtils.getCurrentDate("yyyy-MM-dd") + "_Day_" + key, 0)
    }

    /**
     * 开始免广告倒计时
     *
     * @param duration 倒计时时长
     * @param reset 是否重置倒计时时长与已用时长并通知监听器
     */
    fun startCountDown(duration: Long, reset: Boolean = true) {
        // Cancels any running timer so only one countdown notifies listeners at a time.
        countDownTimer?.cancel()
        countDownTimer = null
        // restoreCountDown passes false so the restored total and used time survive and listeners
        // get no onStart.
        if (reset) {
            countDownDuration = duration
            usedDuration = 0L
            for (listener in listeners) {
                listener.onStart()
            }
        }
        inVipTime = true
        // Ticks every 700 ms; each tick reports time left plus the total countDownDuration so
        // listeners can work out progress.
        countDownTimer = object : CountDownTimer(duration, 700L) {
            override fun onFinish() {
                Log.d(TAG, "onFinish() called")
                // Only a finished timer clears inVipTime; a timer cancelled by the next start
                // never reaches here.
                inVipTime = false
                for (listener in listeners) {
                    listener.onFinish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "onTick() called with:countDownDuration=$duration \nthis.countDownDuration =$countDownDuration" +
                        "\n  millisUntilFinished = $millisUntilFinished ,hasCountdownDuration=$usedDuration")
                for (listener in listeners) {
                    listener.onTick(millisUntilFinished, countDownDuration)
                }
            }
        }
        countDownTimer?.start()
    }

    fun resetDailyDramaCounts() {
        // Clears the three trigger counters only; the miaosha show count and the no-show-again
        // flag remain for the day.
        resetDailyCount("_NUM_GOBACK_HOME")
        resetDailyCount("_NUM_UNLOCK_MKGG")
        resetDailyCount("_NUM_UNLOCK_DRAMA_DIALOG")
    }

    // 根据保存的免广告过期时间恢复倒计时，剩余不足3秒则不恢复
    fun restoreCountDown() {
        // With a 300000 ms duration expiring 120000 ms from now, usedDuration becomes 180000 and
        // the countdown resumes with 120000 ms left.
        val expirationTime = SpHelper.getLong("KEY_DRAMA_NO_AD_EXPIRATION_TIME")
        countDownDuration = SpHelper.getLong("KEY_DRAMA_NO_AD_DURATION")
        val remaining = expirationTime - System.currentTimeMillis()
        usedDuration = countDownDuration - remaining
        // Under 3000 ms left, or an expiry already past, returns without starting a timer,
        // although countDownDuration and usedDuration were already overwritten.
        if (remaining < 3000L) {
            return
        }
        inVipTime = true
        startCountDown(remaining, false)
    }

    fun getLookDramaNum(): Int {
        // Stored without a date, so the init purge never clears it; only resetLookDramaNum sets it
        // back to 0.
        return SpHelper.getInt("KEY_LOOK_DRAMA_NUM", 0)
    }

    fun increaseLookDramaNum() {
        SpHelper.putInt("KEY_LOOK_DRAMA_NUM", getLookDramaNum() + 1)
    }

    fun resetLookDramaNum() {
        SpHelper.putInt("KEY_LOOK_DRAMA_NUM", 0)
    }

    fun getLookAdNum(): Int {
        // Feeds isShowInterFullAdOfUnPay2, where it is checked against ad_count_cp.
        return SpHelper.getInt("KEY_LOOK_AD_NUM", 0)
    }

    fun isMemberMiaoshaEnabled(): Boolean {
        // Needs both a show recorded today and miaosha switched on in config.
        val hasShownMiaoSha = getDailyCount("_NUM_MEMBER_MIAOSHA_DIALOG_SHOW") > 0
        val isMiaoSha = AppConfigHolder.config.short_play_config.is_miao_sha == 1
        return hasShownMiaoSha && isMiaoSha
    }

    fun saveAdNumPlus1() {
        val num = getLookAdNum() + 1
        Log.d(TAG, "saveAdNumPlus1() called $num")
        SpHelper.putInt("KEY_LOOK_AD_NUM", num)
    }

    // 会员类型有效（不含类型3）
    fun Int.validMemberType(): Boolean {
        // Zero and negative codes are also invalid.
        return this > 0 && this != 3
    }

    /**
     * Unlike validMemberType, code 3 counts too, so any positive code is true; both are member
     * extensions, so outside this object they need VideoShowUtil in scope as receiver.
     */
    fun Int.isMemberIncludeSingle(): Boolean {
        return this > 0
    }

}
