/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a logo with a spinning ring and a
 * status title. As the user drags, the layout calls onStateChanged, which sets the title and shows
 * or hides both logo images. onStartAnimator starts the ring rotation built in init, and onFinish
 * cancels it and shows the result text. The other callbacks are empty.
 */
package com.evvevik.home.views

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evvevik.home.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.v.base.utils.vbLoad

class HomeClassicsHeader @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0), RefreshHeader {
    private val imageView: ImageView
    private val ivCircle: ImageView
    private val tvTitle: TextView
    private var mConnectingAnim: ObjectAnimator? = null

    init {
        gravity = Gravity.CENTER
        // Inflating with attachToRoot true puts the layout's children under this view, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.h_view_home_header, this, true)
        imageView = findViewById(R.id.ivIcon)
        ivCircle = findViewById(R.id.ivIconCircle)
        tvTitle = findViewById(R.id.tvTitle)

        imageView.vbLoad(R.mipmap.base_refresh_transparent_logo)
        ivCircle.vbLoad(R.mipmap.base_refresh_transparent_logo_circle)

        //配置动画
        mConnectingAnim = ObjectAnimator.ofFloat(ivCircle, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            // One full turn every 500 ms, repeated until onFinish cancels it. A new
            // cancel-and-start cycle runs on each refresh.
            duration = 500
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move together with the pulled content instead of staying
        // fixed behind it.
        return SpinnerStyle.Translate
    }


    /**
     * Only the two logo images are toggled; the title always stays visible.
     */
    private fun setUI(visible:Int){
        imageView.visibility = visible
        ivCircle.visibility = visible
    }
    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Called when refreshing begins. The ring then spins through the whole refresh.
        mConnectingAnim?.start()
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        //执行结束动画 (成功或失败)
        mConnectingAnim?.cancel()

        if (success){
            tvTitle.text = " 刷新完成"
        }else{
            tvTitle.text = " 刷新失败"
        }
        // SmartRefreshLayout waits this many milliseconds before closing, so the success or
        // failure text stays on screen for 100 ms.
        return 100
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // None resets the title and icons after a finished refresh, so the next pull starts
            // from the default look.
            RefreshState.None,RefreshState.PullDownToRefresh -> {
                tvTitle.text = " 下拉刷新"
                setUI(View.VISIBLE)
            }
            RefreshState.Refreshing ->{
                tvTitle.text = " 正在刷新"
                setUI(View.VISIBLE)
            }
            RefreshState.ReleaseToRefresh -> {
                tvTitle.text = " 松开刷新，继续下拉查看设备"
                // Past the refresh threshold the icons are hidden, leaving only the hint to keep
                // pulling.
                setUI(View.GONE)
            }
            RefreshState.ReleaseToTwoLevel -> {
                tvTitle.text = " 松开查看设备"
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // A 70 ms buzz each time the pull crosses into the second-level zone.
                vibrator.vibrate(70)
                setUI(View.GONE)
            }
            else -> {}
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    /**
     * Horizontal drag is refused, so onHorizontalDrag never needs to do anything.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    /**
     * Returning false declines the layout's request to open the header automatically.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false

    override fun setPrimaryColors(vararg colors: Int) {}
}
