/*
 * Footer for pull-up loading that shows a logo, a ring image spinning while loading, and a status
 * line. The init block inflates the layout, loads both images and builds a single endless
 * rotation. The refresh layout then starts the rotation in onStartAnimator, stops it in onFinish
 * and sets the status text from onStateChanged as the drag passes through states. The remaining
 * RefreshFooter callbacks take no action.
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
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.v.base.utils.vbLoad

//自定义classicfooter
class MyClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0),
    RefreshFooter {

    /**
     * Built once in init and reused for every load: one turn per 500 ms, linear, and repeatCount
     * -1, so it runs until cancelled.
     */
    private var mConnectingAnim: ObjectAnimator? = null
    private val imageView: ImageView
    private val ivCircle: ImageView
    private val tvTitle: TextView

    init {
        gravity = Gravity.CENTER
        // Inflates the same layout as MyClassicsHeader into this LinearLayout, whose content the
        // gravity above centres.
        LayoutInflater.from(context).inflate(R.layout.base_view_header, this, true)
        imageView = findViewById(R.id.ivIcon)
        ivCircle = findViewById(R.id.ivIconCircle)
        tvTitle = findViewById(R.id.tvTitle)
        imageView.vbLoad(R.mipmap.base_refresh_transparent_logo)
        ivCircle.vbLoad(R.mipmap.base_refresh_transparent_logo_circle)
        // Set here as well as for PullUpToLoad, so the footer has text before its first state
        // change.
        tvTitle.text = "上拉加载更多..."
        mConnectingAnim = ObjectAnimator.ofFloat(ivCircle, "rotation", 0f, 360f)
        mConnectingAnim?.interpolator = LinearInterpolator()
        mConnectingAnim?.repeatCount = -1
        mConnectingAnim?.duration = 500
    }

    /**
     * 启动动画刚开始
     */
    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        // Starting again restarts the rotation from 0 degrees.
        mConnectingAnim?.start()
    }

    /**
     * 动画结束
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // cancel leaves the ring at whatever angle it had reached.
        mConnectingAnim?.cancel()
        // This result text stays until a later state change that this footer maps to text.
        if (success) {
            tvTitle.text = " 加载成功"
        } else {
            tvTitle.text = " 加载失败"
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
        // States without text of their own, such as ReleaseToLoad and every refresh state, keep
        // the last text shown.
        when (newState) {
            RefreshState.PullUpToLoad -> tvTitle.text = "上拉加载更多..."
            RefreshState.Loading -> tvTitle.text = "正在加载..."
            RefreshState.ReleaseToLoad -> {
            }

            RefreshState.LoadFinish -> tvTitle.text = "加载完成"
            RefreshState.Refreshing -> {
            }

            RefreshState.LoadReleased -> tvTitle.text = "释放立即加载..."
            RefreshState.ReleaseToRefresh -> {
            }

            RefreshState.PullDownToRefresh -> {
            }

            RefreshState.RefreshReleased -> {
            }

            else -> {
            }
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // The footer moves along with the content instead of being stretched.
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

    override fun setPrimaryColors(@ColorInt vararg colors: Int) {

    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The no-more-data state is taken as it is, with no text of its own: the served 2.x
        // refresh kernel throws on false (a 1.x one only logged it).
        return true
    }
}
