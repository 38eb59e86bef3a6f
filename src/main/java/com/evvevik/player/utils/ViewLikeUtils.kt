/*
 * Records a view's screen position once, when constructed, and later adds a second view to the
 * activity's root FrameLayout at that spot, either centred above it or beside its right edge.
 * After a delay, a one-second animation fades that view out while raising it 100 pixels, then
 * removes it from its parent. Because the position is read only in init, construct this after
 * locationView has been laid out.
 */
package com.evvevik.player.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ViewLikeUtils(
    private val activity: Activity?, private val locationView: View, private val animView: View,
    private val locationStatus: Int
) {

    private var mX = 0
    private var mY = 0

    init {
        getLocation()
    }

    /**
     * 获取当前被点击控件在屏幕中X,Y坐标
     */
    private fun getLocation() {
        val location = IntArray(2)

        locationView.getLocationOnScreen(location)//很重要，可以获取到当前View在屏幕中X,Y坐标

        mX = location[0]

        mY = location[1]

    }

    /**
     * 开始执行动画
     */
    private fun startAnim(startY: Int) {

        // Only animatedFraction is used, not the 10 to 200 values: at fraction 0.5, alpha is 0.5
        // and topMargin is startY minus 50.
        val valueAnimator = ValueAnimator.ofInt(10, 200)

        valueAnimator.duration = 1000

        valueAnimator.addUpdateListener { valueAnimator ->

            animView.alpha = 1 - valueAnimator.animatedFraction

            // This cast needs animView to carry FrameLayout params, which addAnimViewAndStartAnim
            // sets before starting the animation.
            val layoutParams = animView.layoutParams as FrameLayout.LayoutParams

            layoutParams.topMargin = (startY.toFloat() - valueAnimator.animatedFraction * 100f).toInt() //控制总体的高度

            animView.layoutParams = layoutParams

        }

        valueAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

                removeChildView(animView) //结束后删除该动画View

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })

        valueAnimator.start()

    }

    /**
     * @param stayTime 动画开始前控件停留的时间
     */
    fun addAnimViewAndStartAnim(stayTime: Long = 3000) {
        // With no activity there is no root to attach to, so nothing is shown.
        if (activity == null) return

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,

            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        val rootView = (activity.window.decorView.rootView) as FrameLayout

        rootView.addView(animView, lp)

        // Measuring with unspecified specs gives the view's wrap-content size before layout, so it
        // can be used in the margins below.
        animView.measure(0, 0)

        // locationStatus 为 0 时显示在控件上方居中，否则显示在控件右侧
        lp.topMargin = if (locationStatus == 0) mY - animView.measuredHeight

                    else mY

        // With mX 100 and width 80: 140 minus half the animated view's width when above, 180 when to the right.
        lp.leftMargin = if (locationStatus == 0) mX + locationView.measuredWidth / 2 - animView.measuredWidth / 2

                    else mX + locationView.measuredWidth

        animView.layoutParams = lp

        // The final top margin is passed in so the rise starts from where the view was placed.
        animView.postDelayed({ startAnim(lp.topMargin) }, stayTime)

    }

    /**
     * 删除该控件View
     */
    private fun removeChildView(mChildView: View) {

        // Skips a view that has already been detached.
        if (mChildView.parent == null) return

        val parent = mChildView.parent as ViewGroup

        parent.removeView(mChildView)

    }
}
