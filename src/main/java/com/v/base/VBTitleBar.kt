/*
 * A FrameLayout that inflates its VbTitleBarBinding into itself and styles it from
 * VBConfig.options when constructed. Every setter returns the bar for chaining, and default
 * arguments read VBConfig at the time of the call. Setting the toolbar colour paints the
 * status-bar placeholder as well, so the two read as one bar.
 */
package com.v.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.v.base.databinding.VbTitleBarBinding
import com.v.base.utils.vbGetStatusBarHeight

/**
 * 通用标题栏：状态栏占位 + 左侧返回 + 标题 + 右侧文字/图标 + 底部分割线
 */
class VBTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mDataBinding: VbTitleBarBinding =
        VbTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The placeholder is sized to the status bar, and VBActivity makes it visible only for
        // translucent pages.
        mDataBinding.ivStatusBar.layoutParams.height = vbGetStatusBarHeight(context)
        // These options are read at construction, so VBConfig.init must have run before the bar is
        // inflated.
        setToolbarColor(VBConfig.options.toolbarColor)
        useLine(VBConfig.options.toolbarLine)
    }

    /**
     * 标题
     */
    fun setTitle(
        title: String,
        @ColorInt titleColor: Int = VBConfig.options.toolbarTitleColor,
        isShowBottomLine: Boolean = VBConfig.options.toolbarLine
    ): VBTitleBar {
        mDataBinding.tvTitle.text = title
        mDataBinding.tvTitle.setTextColor(titleColor)
        // Each setTitle also resets the bottom line, by default from the config.
        useLine(isShowBottomLine)
        return this
    }

    /**
     * 左侧按钮，res 为 0 时隐藏
     */
    fun setLeft(
        @DrawableRes res: Int = VBConfig.options.toolbarBackRes,
        onClick: ((View) -> Unit)? = null
    ): VBTitleBar {
        mDataBinding.ivLeft.visibility = if (res == 0) View.GONE else View.VISIBLE
        if (res != 0) mDataBinding.ivLeft.setImageResource(res)
        // A null onClick passes a null listener and drops any earlier one.
        mDataBinding.ivLeft.setOnClickListener(onClick?.let { click -> OnClickListener { click(it) } })
        return this
    }

    /**
     * 右侧图标
     */
    fun setRight(@DrawableRes res: Int, onClick: ((View) -> Unit)? = null): VBTitleBar {
        // Icon and text share llRight, and each setRight shows its own view and hides the other,
        // so the last call wins.
        mDataBinding.llRight.visibility = View.VISIBLE
        mDataBinding.tvRight.visibility = View.GONE
        mDataBinding.ivRight.visibility = View.VISIBLE
        mDataBinding.ivRight.setImageResource(res)
        // The whole llRight container takes the click, not just the icon.
        mDataBinding.llRight.setOnClickListener(onClick?.let { click -> OnClickListener { click(it) } })
        return this
    }

    /**
     * 右侧文字
     */
    fun setRight(
        text: String,
        @ColorInt textColor: Int = VBConfig.options.toolbarTitleColor,
        onClick: ((View) -> Unit)? = null
    ): VBTitleBar {
        mDataBinding.llRight.visibility = View.VISIBLE
        mDataBinding.ivRight.visibility = View.GONE
        mDataBinding.tvRight.visibility = View.VISIBLE
        mDataBinding.tvRight.text = text
        mDataBinding.tvRight.setTextColor(textColor)
        mDataBinding.llRight.setOnClickListener(onClick?.let { click -> OnClickListener { click(it) } })
        return this
    }

    /**
     * 标题栏与状态栏占位的背景色
     */
    fun setToolbarColor(@ColorInt color: Int): VBTitleBar {
        mDataBinding.ivStatusBar.setBackgroundColor(color)
        mDataBinding.toolbar.setBackgroundColor(color)
        return this
    }

    /**
     * 透明标题栏，且不显示分割线
     */
    fun setToolbarTransparent(): VBTitleBar {
        setToolbarColor(Color.TRANSPARENT)
        useLine(false)
        return this
    }

    /**
     * 是否显示底部分割线
     */
    fun useLine(show: Boolean): VBTitleBar {
        mDataBinding.viewLine.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }
}
