/*
 * Turns AppBarLayout offset callbacks into an expanded, collapsed or intermediate state. Every raw
 * offset is forwarded first, and onStateChanged fires only when the state differs from the last
 * one.
 */
package com.evvevik.home.views

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarLayoutChangeListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Because the state starts as INTERMEDIATE, the first callback reports only EXPANDED or
     * COLLAPSED, never INTERMEDIATE.
     */
    private var mCurrentState = AppBarLayoutEnum.INTERMEDIATE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        // Runs on every callback, including ones that leave the state unchanged.
        onVerticalOffset(appBarLayout,verticalOffset)

        mCurrentState = when {
            verticalOffset == 0 -> {
                if (mCurrentState != AppBarLayoutEnum.EXPANDED) {
                    onStateChanged(appBarLayout, AppBarLayoutEnum.EXPANDED)
                }
                AppBarLayoutEnum.EXPANDED
            }
            // The offset goes negative as the bar collapses, so with a range of 300, -300 gives
            // COLLAPSED and -150 gives INTERMEDIATE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (mCurrentState != AppBarLayoutEnum.COLLAPSED) {
                    onStateChanged(appBarLayout, AppBarLayoutEnum.COLLAPSED)
                }
                AppBarLayoutEnum.COLLAPSED
            }
            else -> {
                if (mCurrentState != AppBarLayoutEnum.INTERMEDIATE) {
                    onStateChanged(appBarLayout, AppBarLayoutEnum.INTERMEDIATE)
                }
                 AppBarLayoutEnum.INTERMEDIATE
            }
        }
    }

    abstract fun onStateChanged(
        appBarLayout: AppBarLayout,
        state: AppBarLayoutEnum
    )
    abstract fun onVerticalOffset(appBarLayout: AppBarLayout,verticalOffset:Int)

    enum class AppBarLayoutEnum {
        EXPANDED, COLLAPSED, INTERMEDIATE
    }
}
