/*
 * Pull-down refresh header built on the same layout and spinning ring as MyClassicsFooter. The
 * rotation built in init starts in onStartAnimator and is cancelled in onFinish, which also shows
 * the result. onStateChanged sets the prompt for the idle, pulling, releasing and refreshing
 * states. No title is set at creation, so the text comes only from these callbacks; the other
 * RefreshHeader callbacks take no action.
 */
package com.evvevik.common.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.evvevik.common.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.v.base.utils.vbLoad

//自定义下拉刷新头
class MyClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0),
    RefreshHeader {

    /**
     * Endless linear rotation of ivCircle, 500 ms per turn, built once in init and reused for
     * every refresh.
     */
    private var mConnectingAnim: ObjectAnimator? = null

    private val imageView: ImageView
    private val ivCircle: ImageView
    private val tvTitle: TextView

    init {
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.base_view_header, this, true)
        imageView = findViewById(R.id.ivIcon)
        ivCircle = findViewById(R.id.ivIconCircle)
        tvTitle = findViewById(R.id.tvTitle)
        imageView.vbLoad(R.mipmap.base_refresh_transparent_logo)
        ivCircle.vbLoad(R.mipmap.base_refresh_transparent_logo_circle)
        mConnectingAnim = ObjectAnimator.ofFloat(ivCircle, "rotation", 0f, 360f)
        mConnectingAnim?.interpolator = LinearInterpolator()
        // -1 keeps it repeating until onFinish cancels it.
        mConnectingAnim?.repeatCount = -1
        mConnectingAnim?.duration = 500
    }

    /**
     * 启动动画刚开始
     */
    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        mConnectingAnim?.start()
    }

    /**
     * 动画结束
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // Stops the ring at its current angle; the result text below replaces the refreshing
        // prompt.
        mConnectingAnim?.cancel()
        if (success) {
            tvTitle.text = " 刷新完成"
        } else {
            tvTitle.text = " 刷新失败"
        }
        //延迟100毫秒之后再弹回
        return 100
    }

    /**
     * 根据刷新状态更新提示文字
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {//刷新的状态
        when (newState) {
            // Mapping None as well resets the prompt when the layout returns to idle, so the
            // result text from onFinish is gone before the next pull.
            RefreshState.None, RefreshState.PullDownToRefresh -> tvTitle.text = "下拉开始刷新"
            RefreshState.Refreshing -> tvTitle.text = "正在刷新"
            RefreshState.ReleaseToRefresh -> tvTitle.text = "释放立即刷新"
            else -> {}
        }
    }


    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // The header moves along with the content instead of being stretched.
        return SpinnerStyle.Translate
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun autoOpen(
        duration: Int,
        dragRate: Float,
        animationOnly: Boolean
    ): Boolean {
        return false
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {

    }

    override fun setPrimaryColors(@ColorInt vararg colors: Int) {}

}
