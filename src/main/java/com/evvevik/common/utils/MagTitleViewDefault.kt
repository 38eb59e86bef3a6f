/*
 * Provides a MagicIndicator pager tab title that, on top of the base colour transition, can scale,
 * bold and notify a listener. The pager callbacks onEnter and onLeave drive every change, and only
 * once the enter or leave percent reaches 0.6. The listener fires only after setSelectListener has
 * been called.
 */
package com.evvevik.common.utils

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MagTitleViewDefault(
    context: Context,
    normalColor: Int,
    selectedColor: Int,
    private val isBold: Boolean,
    textSize: Float = 15f,
    private val isScale: Boolean = true
) :
    ColorTransitionPagerTitleView(context) {
    private var listener: SelectListener? = null

    init {
        this.textSize = textSize
        this.normalColor = normalColor
        this.selectedColor = selectedColor
    }

    private var minScale = 1f
    /**
     * Threshold for the listener, scale and bold changes; below it only the base class reacts.
     * Because the check is ≥, the listener is called again on every callback past 0.6, not just
     * once.
     */
    private val mChangePercent = 0.6f
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        if (enterPercent >= mChangePercent) {
            listener?.onEnter(index)
            if (isScale) {
                // Scale rises linearly from minScale to 1 as enterPercent goes from 0 to 1; with
                // minScale at 1f the result is 1.0 at every percent.
                this.scaleX = minScale + (1.0f - minScale) * enterPercent
                scaleY = minScale + (1.0f - minScale) * enterPercent
            }
            if (isBold) {
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        if (leavePercent >= mChangePercent) {
            listener?.onLeave(index)
            if (isScale) {
                // Mirrors onEnter, moving from 1 toward minScale as leavePercent grows.
                this.scaleX = 1.0f + (minScale - 1.0f) * leavePercent
                scaleY = 1.0f + (minScale - 1.0f) * leavePercent
            }
            if (isBold) {
                // Bold is set on enter and cleared on leave, so the style follows whichever
                // callback last crossed 0.6.
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

    }

    fun setSelectListener(listener: SelectListener) {
        this.listener = listener
    }

    interface SelectListener {
        //滑动到的View
        fun onEnter(index: Int)

        //滑走的View
        fun onLeave(index: Int)
    }
}
