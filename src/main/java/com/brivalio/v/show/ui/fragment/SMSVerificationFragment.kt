/*
 * Binds a phone number to the account with an SMS code. sendCode validates the typed number,
 * stores it and asks the view model to send a code. A successful send starts a 60-count countdown
 * on the get-code view. submit passes the stored number and the typed code to bindPhone. A
 * successful bind shows a toast, then either posts a BindPhoneEvent carrying the launch source or
 * sets refreshUserInfo, and finishes the activity. Leaving through the title bar or the back key
 * posts SmsVerificationCloseEvent. The launch source comes from the arguments or the saved state,
 * and is saved again on each onSaveInstanceState.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.BindPhoneEvent
import com.garrilix.common.event.SmsVerificationCloseEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentSmsVerificationBinding
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.CountDownHelper
import unnamed.PhoneUtils
import unnamed.ScreenUtil
import unnamed.ToastUtils

/**
 * 类名称：SMSVerificationFragment
 * 类功能描述：短信验证码绑定手机号
 */
class SMSVerificationFragment : BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

    //手机号
    private var phoneNumber = ""

    // 用于保存发送来源
    private var launchPosition = ""

    // 验证码倒计时
    private var countDownTimer: CountDownHelper? = null

    override fun createObserver() {
        //绑定成功
        mViewModel.bindSuccess.observe(viewLifecycleOwner, Observer { onBindSuccess(it) })
        //获取验证码倒计时
        mViewModel.sendCodeSuccess.observe(this, Observer { handleCountDownState(it) })
    }

    override fun initView(bundle: Bundle?) {
        // Arguments win; a missing key gives the empty string.
        launchPosition = arguments?.getString("launch_sms_position", "") ?: ""
        // 如果从 Bundle 中恢复
        if (launchPosition.isEmpty() && bundle != null) {
            // Saved state is read only when the arguments yield nothing, so a recreated fragment
            // without arguments keeps its launch source.
            launchPosition = bundle.getString("launch_sms_position", "")
        }

        mDatabind.setClickProxy(ClickProxy())
        mDatabind.setViewModel(mViewModel)
        ScreenUtil.setStatusBarTransparent(activity)
        ScreenUtil.setStatusBarLightMode(activity)
        // The countdown is tied to the get-code view with a count of 60 and is created before any
        // send result can arrive.
        countDownTimer = CountDownHelper(mDatabind.tvGetCode, 60)
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
                // Both exit paths request finish and then post the close event, so listeners learn
                // of the close whichever way the user leaves.
                EventBus.getDefault().post(SmsVerificationCloseEvent(true))
            }
        })
        // Registered with this fragment as lifecycle owner, the callback is dropped with the
        // fragment; being enabled, it takes the back press instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, // 生命周期拥有者
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 实际返回逻辑
                    activity?.finish()
                    EventBus.getDefault().post(SmsVerificationCloseEvent(true))
                }
            }
        )

    }

    /* 绑定成功*/
    private fun onBindSuccess(success: Boolean) {
        // Fragment 已销毁时不再处理
        if (isFragmentDestroy() || !success) {
            // A false result ends here with no toast and no finish.
            return
        }
        ToastUtils.showToast("\u7ed1\u5b9a\u624b\u673a\u53f7\u6210\u529f")
        // A non-empty launch source means a caller waits for the result through the event;
        // otherwise the shared user info is marked for refresh.
        if (!TextUtils.isEmpty(launchPosition)) {
            /// 路由过来
            EventBus.getDefault()
                .post(BindPhoneEvent(true, launchPosition))

        } else {
            /// 更新用户信息
            appViewModel.refreshUserInfo.value = true

        }
       // Runs in both branches, so every successful bind closes the screen.
       activity?.finish()

    }

    /* 获取验证码逻辑*/
    private fun handleCountDownState(codeSent: Boolean) {
        // Fragment 已销毁时不再处理
        if (isFragmentDestroy()) {
            return
        }
        if (codeSent) {
           // A false result leaves the view unchanged; the countdown starts only after the view
           // model reports a sent code.
           countDownTimer?.start()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sms_verification
    }

    inner class ClickProxy {

        /* 提交手机号和验证码*/
        fun submit() {
            // phoneNumber is set only by sendCode, so submitting before a code was requested shows
            // the incomplete-information toast.
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(mDatabind.etVerificationCode.text.toString())) {

                mViewModel.bindPhone(phoneNumber, mDatabind.etVerificationCode.text.toString())
            } else {
                ToastUtils.showToast("\u8bf7\u586b\u5199\u5b8c\u6574\u4fe1\u606f")
            }

        }

        /* 发送验证码*/
        fun sendCode() {
            if (PhoneUtils.isPhoneNumber(mDatabind.etPhone.text.toString())) {
                // Stored only after validation, so submit binds the number the code was sent to,
                // even if the field is later edited.
                phoneNumber = mDatabind.etPhone.text.toString()
                mViewModel.sendCode(phoneNumber)
            } else {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7")
            }
        }

    }

    override fun onDestroyView() {
        // Cancelled before the view goes away, because the countdown holds the get-code view.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 保存发送来源
        outState.putString("launch_sms_position", launchPosition)
        super.onSaveInstanceState(outState)
    }
}
