/*
 * Shows a message in a transparent popup centred over the activity window, fading it in over 300
 * ms and dismissing it after the given delay. Each call inflates its own layout and PopupWindow,
 * so calls that overlap stack separate popups.
 */
package com.evvevik.player.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView

import com.evvevik.player.R

object CustomToast {

    fun showToast(context: Context, message: String?, duration: Long) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the popup's WRAP_CONTENT size sets the layout.
        val view = inflater.inflate(R.layout.p_layout_custom_toast, null)
        val textView: TextView = view.findViewById(R.id.custom_toast_text)
        textView.text = message

        val popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 设置透明背景
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置外部可点击
        popupWindow.isOutsideTouchable = true

        // 出现动画
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 300
        fadeIn.interpolator = DecelerateInterpolator()

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(fadeIn)

        view.startAnimation(animationSet)

        // The context must be an Activity, because it is cast to one to reach the decor view; any
        // other Context type makes the cast throw.
        popupWindow.showAtLocation(
            (context as Activity).window.decorView,
            Gravity.CENTER,
            0,
            0
        )

        // 自动关闭
        view.postDelayed({
            // duration is in milliseconds. An outside touch can dismiss the popup earlier, because
            // outside touch is on and a background is set.
            popupWindow.dismiss()
        }, duration)
    }
}
