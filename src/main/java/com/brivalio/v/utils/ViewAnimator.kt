package com.brivalio.v.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object ViewAnimator {

    /**
     * 开始缩放动画
     *
     * @param view       需要应用动画的View
     * @param scale      缩放比例；默认值为0.95
     * @param duration   动画时长；默认为300毫秒
     * @param repeatCount 重复次数；默认为无限循环
     * @param repeatMode 重复模式；默认为反向重复
     */
    fun startScaleAnimation(
        view: View,
        scale: Float = 0.95f,
        duration: Long = 300,
        repeatCount: Int = Animation.INFINITE,
        repeatMode: Int = Animation.REVERSE
    ) {
        // 创建ScaleAnimation实例，参数分别为源起始X倍数、源终止X倍数、源起始Y倍数、源终止Y倍数、
        // 动画相对于自身的X坐标类型、X坐标的位置、动画相对于自身的Y坐标类型、Y坐标的位置
        val scaleAnimation = ScaleAnimation(
            1f, scale, 1f, scale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // 设置动画结束后保持当前状态
        scaleAnimation.fillAfter = true
        // 设置动画持续时长
        scaleAnimation.duration = duration
        // 设置动画重复次数
        scaleAnimation.repeatCount = repeatCount
        // 设置动画重复模式
        scaleAnimation.repeatMode = repeatMode

        // 对View应用动画
        view.startAnimation(scaleAnimation)
    }

}
