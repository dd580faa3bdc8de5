/*
 * Shows a full-screen nine-grid lottery dialog and takes the user from a reward video, to the
 * lottery result, to a cash withdrawal. initView sets up the window, loads the lottery and may
 * start an auto-spin countdown. The observers in createObserver react to NineLotteryViewModel's
 * LiveData: they build the grid, play a reward video when the countdown runs out, and run
 * handleWithdraw after a spin. handleWithdraw chains captcha or phone verification and Alipay
 * binding, retrying itself after each step passes, before asking the view model to withdraw. Each
 * path ends in notifyActionDone, and the EventBus registration made in initView is removed in
 * onDestroy.
 */
package com.brivalio.v.show.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.garrilix.ad.msdk.presenter.ExpressAdPresenter
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.CaptchaResult
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YiDunAuth
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.LotteryAdapter
import com.brivalio.v.show.databinding.FragmentNineLotteryBinding
import com.brivalio.v.show.viewmodel.NineLotteryViewModel
import com.brivalio.v.show.viewmodel.ToolQuizViewModel
import com.brivalio.v.show.viewmodel.WithdrawBaseViewModel
import com.brivalio.v.utils.VideoShowUtil

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

import unnamed.AppConfigHolder
import unnamed.FastClickChecker
import unnamed.MainThreadHelper
import unnamed.RewardHelper
import unnamed.ScreenUtil
import unnamed.ScreenUtils
import unnamed.ToastUtils

/**
 * The constructor callback is kept in reportCallback. It gets 0 when a spin yields no money, and 1
 * when the success dialog reports position 0 or 1.
 */
class NineLotteryFragment(
    reportCallback: (Int) -> Unit = {}
) : BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    // Holds the last pay-bind popup, so showPayBindDialog can dismiss one that is still showing
    // before it opens another.
    private var popupView: BasePopupView? = null
    private var adapter: LotteryAdapter? = null
    // Created on the first red-packet reward and reused after that.
    private var rewardDialog: CaigeRewardDialogFragment? = null
    // Set to the current time when Alipay binding starts; on a 200 result it is replaced by the
    // elapsed milliseconds.
    private var startTime: Long = 0
    var reportCallback: (Int) -> Unit = reportCallback
        private set
    val logTag = "WithdrawViewModel"

    // Most observers are tied to the fragment's lifecycle; redInfoLiveData uses viewLifecycleOwner
    // instead.
    override fun createObserver() {
        mViewModel.lotteryLiveData.observe(this) { lotteryBean ->
            if (lotteryBean.jlspNum?.toIntOrNull() ?: 0 > 0) {
                mDatabind.ivStart.setImageResource(R.mipmap.nine_lottery_start)
            } else {
                mDatabind.ivStart.setImageResource(R.mipmap.nine_lottery_start_no_ad)
            }

            // The grid is built from dataList only when cjData has entries, and dataList is read
            // with !!, so it must be present in that case.
            lotteryBean.cjData?.let {
                if (it.isNotEmpty()) {
                    setupLotteryAdapter(lotteryBean.dataList!!)
                }
            }
        }

        mViewModel.withdrawLiveData.observe(this) {
            mViewModel.onWithdrawDataChanged()
        }
        mViewModel.redInfoLiveData.observe(viewLifecycleOwner) {
            showCaigeReward(it)
        }
        // Redraws the grid after the view model changes which cell is selected.
        mViewModel.refreshLiveData.observe(this) {
            adapter?.notifyDataSetChanged()
        }

        // A value of 5 shows "5 S后自动抽奖", 0 hides the text, and any negative value means the
        // countdown ran out, which plays the reward video.
        mViewModel.countdownLiveData.observe(this) {
            if (it >= 0) {
                mDatabind.countDownTv.text = "${it} S后自动抽奖"
                if (it <= 0) {
                    mDatabind.countDownTv.visibility = View.GONE
                } else {
                    mDatabind.countDownTv.visibility = View.VISIBLE
                }
            } else {
                showRewardAd()
            }
        }

        // The selected flag is cleared on the cell at currentIndex before the next step is
        // decided.
        mViewModel.lotteryFinishLiveData.observe(this) {
            Log.d("TAG---", "mViewModel.lotteryFinish")
            val dataList = mViewModel.lotteryLiveData.value?.dataList
            val index = mViewModel.currentIndex()
            dataList?.get(index)?.select = false
            adapter?.notifyDataSetChanged()
            // The decision is posted to the main thread, so it runs after this observer returns,
            // and it does nothing if the fragment has been destroyed by then.
            MainThreadHelper.post(object : Runnable {
                override fun run() {
                    if (isFragmentDestroy()) {
                        Log.d(logTag, "run() called")
                        return
                    }
                    // A missing or unparsable money value counts as 0. In that case the fragment
                    // reports 0 and closes 200 ms later instead of withdrawing.
                    val amount =
                        mViewModel.withdrawLiveData.value?.money?.toFloatOrNull() ?: 0f
                    if (amount > 0f) {
                        handleWithdraw()
                    } else {
                        MainThreadHelper.postDelayed(object : Runnable {
                            override fun run() {
                                reportCallback.invoke(0)
                                notifyActionDone(Any())
                            }
                        }, 200)
                    }
                }
            })
        }

        // A non-empty list must hold at least two entries, because the first two are passed on; an
        // empty list requests a fresh one.
        mViewModel.captchaListLiveData.observe(this) {
            if (it.isNotEmpty()) {
                mViewModel.verifyCaptchaWith(it[0], it[1])
            } else {
                mViewModel.requestCaptchaList(requireActivity())
            }
        }

        // Only code 200 counts as success. It marks the withdraw data as bound, so the retried
        // handleWithdraw can get past the binding check; any other code reopens the bind dialog.
        mViewModel.alipayBindLiveData.observe(this) {
            if (it == 200) {
                startTime = System.currentTimeMillis() - startTime
                mViewModel.withdrawLiveData.value?.bindZfb = true
                ToastUtils.showToast("支付宝绑定成功")
                Log.d(logTag, "Nine 支付宝绑定成功")
                handleWithdraw()
            } else {
                showPayBindDialog()
                ToastUtils.showToast("支付宝绑定失败")
                Log.d(logTag, "Nine 支付宝绑定失败")
            }
        }

        // Verification results clear their flag before handleWithdraw runs again, so
        // checkNeedVerify does not start the same check a second time.
        mViewModel.withdrawResultLiveData.observe(this) {
            when (it) {
                // 易盾校验通过
                is CaptchaResult -> {
                    mViewModel.withdrawLiveData.value?.isVerifyCaptcha = false
                    Log.d(logTag, "mViewModel.withdrawResultModel.observe 易盾校验成功")
                    if (withdrawType == 1) {
                        TODO("Not yet implemented")
                    }
                    handleWithdraw()
                }
                // 手机验证通过
                is YiDunAuth -> {
                    mViewModel.withdrawLiveData.value?.isVerifyPhone = false
                    if (withdrawType == 1) {
                        TODO("Not yet implemented")
                    }
                    handleWithdraw()
                }

                is WithdrawResult -> {
                    showWithdrawSuccess(mViewModel.withdrawAmount())
                    Log.d(logTag, "mViewModel.withdrawResultModel.observe 提现成功")
                    notifyActionDone(Any())
                }

                is RequestError -> {
                    Log.d(logTag, "mViewModel.withdrawResultModel.observe 失败")
                    ToastUtils.showToast(it.errorMsg)
                    when (it.errorCode) {
                        ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal,
                        ModelRequestType.NEW_USER_AUTH_MODEL.ordinal,
                        ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal -> {

                        }

                        ModelRequestType.NEW_TI_XIAN_MODEL.ordinal -> {

                        }
                    }
                    notifyActionDone(Any())
                }
            }
        }

        // A dismiss raised from the view model closes this fragment the same way the other paths
        // do.
        mViewModel.setDismissListener(object : WithdrawBaseViewModel.OnDismiss {
            override fun onDismiss() {
                Log.e("devtag", "消失了...")
                notifyActionDone(Any())
            }

        })
        // The phone-verification result clears isVerifyPhone and retries the withdrawal, just as
        // the YiDunAuth branch does.
        mViewModel.verifyResultLiveData.observe(this) {
            mViewModel.withdrawLiveData.value?.isVerifyPhone = false
            if (withdrawType == 1) {
                TODO("Not yet implemented")
            }
            handleWithdraw()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_nine_lottery

    override fun initView(savedInstanceState: Bundle?) {
        // Registration happens first, so reward-video events can reach onDpRewardEvent while the
        // dialog is open.
        EventBus.getDefault().register(this)

        mDatabind.lavShouzhi.visible()
        dialog?.let {
            ScreenUtil.setFullScreen(getDialog()?.window)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = dialog?.window?.attributes
            //设置弹框的大小半透明
            params?.dimAmount = 0.0f
            // Both the window and the root layout are made 200 pixels taller than the reported
            // screen height.
            params!!.height = ScreenUtils.getScreenHeight(activity) + 200
            getDialog()?.window?.setAttributes(params)
            getDialog()?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val params = mDatabind.rootLayout.layoutParams
        params.width = ScreenUtils.getScreenWidth(activity)
        params.height = ScreenUtils.getScreenHeight(activity) + 200
        mDatabind.rootLayout.setLayoutParams(params)
        mDatabind.rootLayout.setBackgroundColor(Color.parseColor("#D9000000"))

        // attach runs before initData and loadLottery. The same loadLottery call is made with "2"
        // in resetLotteryButton after a reward.
        mViewModel.attach(this)
        mViewModel.initData()
        mViewModel.loadLottery("0", "1")

        loadBottomAd(mDatabind.bottomAdLayout, BottomADParam(false, "九宫格抽奖界面", ""))

        activity?.let {
            ScreenUtil.setStatusBarTransparent(it)
            ScreenUtil.hideNavigation(activity)
        }
        // auto_jump_time is in seconds, so 5 becomes 5000 ms, which shows the countdown text and
        // starts it. A missing config or 0 hides the text and starts no countdown.
        val jumpMillis = (AppConfigHolder.config?.auto_jump_time ?: 0) * 1000L
        mDatabind.countDownTv.visibility = if (jumpMillis <= 0) View.GONE else View.VISIBLE
        if (jumpMillis > 0) {
            mViewModel.startCountdown()
        }
        mDatabind.ivStart.setOnClickListener {
            // Clicks that FastClickChecker rejects are ignored.
            if (!FastClickChecker.checkClick()) {
                return@setOnClickListener
            }
            showRewardAd()
        }
        mDatabind.ivAd.setOnClickListener {
            if (!FastClickChecker.checkClick()) {
                return@setOnClickListener
            }
            notifyActionDone(Any())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Delivered on the main thread. Events are ignored once the host activity is destroyed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: DpRewardEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        event?.let {
            // Only status 1091, the same number showRewardAd uses as its position, resets the
            // grid; other statuses are ignored here.
            if (it.status == 1091) {
                ToolQuizViewModel.setType(2)
                ToolQuizViewModel.setValue(it.status)
                resetLotteryButton()
            }
        }
    }

    fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        // Members get no bottom ad, and the container is hidden.
        if (VideoShowUtil.isMember()) {
            container?.gone()
            return
        }
        val adPresenter = ExpressAdPresenter.create(activity)
        adPresenter.load(param.isDialog, param.module_type, param.did)
        adPresenter.show(activity, container)
    }

    private fun setupLotteryAdapter(list: List<LotteryData>) {
        adapter = LotteryAdapter(context, list)
        mDatabind.lotteryGrid.adapter = adapter
    }

    // 停止倒计时、隐藏提示后播放激励视频
    private fun showRewardAd() {
        mViewModel.stopCountdown()
        // The text is made invisible only if it was visible, so a countdown hidden with GONE at
        // start stays GONE.
        if (mDatabind.countDownTv.visibility == View.VISIBLE) {
            mDatabind.countDownTv.invisible()
        }
        mDatabind.lavShouzhi.gone()
        val param = RewardVideoParam()
        param.position = 1091
        param.type = 16000
        RewardHelper.getInstance().show(activity, param)
    }

    // For example, money "0.1" with bindZfb false opens the bind dialog. Money "0.1" with
    // withdrawAmount below 0.3 withdraws, or verifies first, and returns. Money "1" that is not
    // bound falls to the last branch and, with withdrawType 2, opens the bind dialog. Money is
    // read with !!, so it must be set before this runs.
    private fun handleWithdraw() {
        val withdrawBean = mViewModel.withdrawLiveData.value
        val amount = withdrawBean?.money!!.toFloatOrNull() ?: 0f
        if (amount < 0.3 && withdrawBean?.bindZfb == false) {
            showPayBindDialog()
        } else if (mViewModel.withdrawAmount() < 0.3) {
            if (!checkNeedVerify()) {
                withdrawType = 2
                mViewModel.withdraw(
                    value = withdrawBean?.money!!,
                    newId = withdrawBean?.withdrawId.toString(),
                    newTypeId = withdrawBean?.type.toString(),
                    source = "2",
                    withdraw_type = withdrawType.toString()
                )
            }
            return
        }
        if (withdrawBean?.bindZfb == true) {
            if (!checkNeedVerify()) {
                withdrawType = 2
                mViewModel.withdraw(
                    value = withdrawBean?.money!!,
                    newId = withdrawBean?.withdrawId.toString(),
                    newTypeId = withdrawBean?.type.toString(),
                    source = "2",
                    withdraw_type = withdrawType.toString()
                )
            }
        } else if ((withdrawType == 2 && withdrawBean?.bindZfb == false)
            || (withdrawType == 1 && withdrawBean?.bindWx == false)
        ) {
            showPayBindDialog()
        }
    }

    // The captcha check comes before the phone check, and true means a check has started.
    // handleWithdraw then stops, and the result observers clear the flag and call it again. A null
    // withdraw bean gives false.
    private fun checkNeedVerify(): Boolean {
        val withdrawBean = mViewModel.withdrawLiveData.value
        if (withdrawBean?.isVerifyCaptcha == true) {// 易盾验证
            Log.d(logTag, "checkIsNeedVerify() called 行为验证")
            mViewModel.verifyCaptcha(
                requireActivity(),
                withdrawBean.captchaId,
                withdrawBean.verifyMode
            )
            return true
        } else if (withdrawBean?.isVerifyPhone == true) {//手机验证
            Log.d(logTag, "checkIsNeedVerify() called 手机验证")
            mViewModel.verifyPhone(requireActivity())
            return true
        }
        return false
    }

    private fun showCaigeReward(redInfo: CaigeRedInfoBean) {
        // The reward dialog is created once and reused on later calls; its callback is set on each
        // call, so it saves this call's red_id.
        if (rewardDialog == null) {
            rewardDialog = CaigeRewardDialogFragment()
        }
        rewardDialog?.setRewardCallback { type ->
            if (type == 1) {
                ToolQuizViewModel.saveRedId(redInfo.red_id)
                val param = RewardVideoParam()
                param.position = 1090
                param.type = 16000
                RewardHelper.getInstance().show(activity, param)
                notifyActionDone(Any())
            }
        }
        rewardDialog?.showWithInfo(childFragmentManager, "首页短视频界面", redInfo)
    }

    // Chooses the pay-bind dialog's variant and the success dialog's mode (2 maps to 0, anything
    // else to 1), and is sent to withdraw as a string.
    private var withdrawType = 2//提现类型(1=>微信，2=>支付宝)

    fun showPayBindDialog() {
        activity?.let {
            if (popupView != null && popupView!!.isShow) {
                popupView?.dismiss()
            }
            // Type 2 from the dialog starts Alipay binding, whose result arrives on
            // alipayBindLiveData. The second callback closes this fragment.
            popupView = XPopup.Builder(it)
                .asCustom(PayBindDialog(it, withdrawType, { type ->
                    if (type == 2) {
                        startTime = System.currentTimeMillis()
                        mViewModel.bindAlipay()
                    }
                }, {
                    notifyActionDone(Any())
                }))
            popupView?.show()


        }
    }

    // Positions 0 and 1 also report 1 before the fragment closes; any other position just closes
    // it.
    private fun showWithdrawSuccess(amount: Double?) {
        activity?.let {
            val makePaymentDialog = MakePaymentDialog(it,
                amount.toString(),
                if (withdrawType == 2) 0 else 1,
                "",
                "",
                false, null, null, null, null,
                { position ->
                    if (position == 0 || position == 1) {
                        reportCallback.invoke(1)
                    }
                    notifyActionDone(Any())
                })
            XPopup.Builder(it).shadowBgColor(Color.parseColor("#cc000000"))
                .asCustom(makePaymentDialog).show()
        }
    }

    // 禁用按钮、停止倒计时、重新加载抽奖数据
    private fun resetLotteryButton() {
        mDatabind.let {
            it.ivStart.isEnabled = false
            it.ivStart.setImageResource(R.mipmap.nine_lottery_start_ad_unable)
            if (it.countDownTv.visibility == View.VISIBLE)
                it.countDownTv.invisible()
        }
        mViewModel.stopCountdown()
        // The button stays disabled after the reload, because the lottery observer only changes
        // the image and never isEnabled.
        mViewModel.loadLottery("0", "2")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
