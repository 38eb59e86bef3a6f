package com.evvevik.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.constant.TwoLevelState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * Second-floor header of the home page's SmartRefreshLayout. It stays behind the content
 * (its pages, e.g. a [CustomViewPager], are its children); pulling the content down past the
 * floor height and releasing opens the second floor, [openTwoLevel] / [finishTwoLevel] open and
 * close it from code. A child that is itself a [RefreshHeader] shows the ordinary pull-to-refresh.
 */
class TwoLevelHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshHeader {

    private var kernel: RefreshKernel? = null
    private var floorHeight = 0
    private var lastOffset = 0

    private val innerHeader: RefreshHeader?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RefreshHeader } as RefreshHeader?

    /** Pull offset (px) from which a release opens the second floor. */
    fun setFloorHeight(height: Int): TwoLevelHeader {
        floorHeight = height
        return this
    }

    fun openTwoLevel(animate: Boolean) {
        kernel?.startTwoLevel(animate)
    }

    fun finishTwoLevel() {
        kernel?.finishTwoLevel()
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.FixedBehind

    override fun setPrimaryColors(vararg colors: Int) {
        innerHeader?.setPrimaryColors(*colors)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        this.kernel = kernel
        // The content may be pulled down to the whole layout height, where the floor opens.
        kernel.refreshLayout.setHeaderMaxDragRate(10f)
        innerHeader?.onInitialized(kernel, height, maxDragHeight)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        innerHeader?.onMoving(isDragging, percent, offset, height, maxDragHeight)
        val k = kernel ?: return
        if (isDragging && floorHeight > 0) {
            val state = k.refreshLayout.state
            if (lastOffset < floorHeight && offset >= floorHeight && state.isHeader && state.isDragging) {
                k.setState(RefreshState.ReleaseToTwoLevel)
            } else if (lastOffset >= floorHeight && offset < floorHeight && state == RefreshState.ReleaseToTwoLevel) {
                k.setState(if (percent >= 1f) RefreshState.ReleaseToRefresh else RefreshState.PullDownToRefresh)
            }
        }
        lastOffset = offset
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        innerHeader?.onReleased(refreshLayout, height, maxDragHeight)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        innerHeader?.onStartAnimator(refreshLayout, height, maxDragHeight)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int =
        innerHeader?.onFinish(refreshLayout, success) ?: 0

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        innerHeader?.onStateChanged(refreshLayout, oldState, newState)
        // A release past the floor opens the second floor.
        if (newState == RefreshState.TwoLevelReleased) kernel?.startTwoLevel(true)
    }
}

/** The second floor's state: moving while it opens or closes, open in [RefreshState.TwoLevel]. */
fun RefreshState.toTwoLevelState(): TwoLevelState = when (this) {
    RefreshState.TwoLevel -> TwoLevelState.OPEN
    RefreshState.TwoLevelReleased, RefreshState.TwoLevelFinish -> TwoLevelState.RUN
    else -> TwoLevelState.CLOSE
}

val RefreshLayout.twoLevelState: TwoLevelState
    get() = state.toTwoLevelState()

/** A multi listener that is also told when the second floor's state changes. */
open class TwoLevelMultiListener : SimpleMultiListener() {
    open fun onTwoLevelStatus(status: TwoLevelState) {}

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        val status = newState.toTwoLevelState()
        if (status != oldState.toTwoLevelState()) onTwoLevelStatus(status)
    }
}
