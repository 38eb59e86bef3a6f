/*
 * Puts the page's VB binding into the content area of a shared root layout under a VBTitleBar, and
 * gets its VM from ViewModelProvider. onCreate sets up views, view model, system bars, title bar
 * and the loading observers before initData and createObserver, so both hooks find mDataBinding,
 * mViewModel and mTitleBar ready. The view model's loadingChange LiveData drive one lazily built
 * loading dialog and the toasts.
 */
package com.v.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.v.base.databinding.VbRootActivityBinding
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbGenericClass
import com.v.base.utils.vbInflateBinding
import com.v.base.utils.vbToast

/**
 * Activity 基类：根布局为 标题栏 + 内容，内容为泛型声明的 DataBinding，ViewModel 按泛型创建。
 * onCreate 中依次：状态栏、标题栏、initData、createObserver
 */
abstract class VBActivity<VB : ViewDataBinding, VM : VBViewModel> : AppCompatActivity() {

    lateinit var mDataBinding: VB
    lateinit var mViewModel: VM
    lateinit var mContext: AppCompatActivity
    lateinit var mTitleBar: VBTitleBar

    private val vbLoadingDialog: VBLoadingDialog by lazy { VBLoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        val rootBinding = VbRootActivityBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        mTitleBar = rootBinding.titleBar
        mDataBinding = vbInflateBinding(layoutInflater, rootBinding.layoutContent, true)
        mDataBinding.lifecycleOwner = this
        // VM is erased at runtime, so the as VM cast is not checked here.
        mViewModel = ViewModelProvider(this)[vbGenericClass(VBViewModel::class.java)] as VM

        val color = VBConfig.options.statusBarColor
        // The status and navigation bars take the same configured colour, and dark icons are
        // requested when that colour is light.
        statusBarColor(color, isLightColor(color), color)
        if (useTranslucent()) {
            // The status-bar placeholder in the title bar keeps the title content below the status
            // bar once the content extends under it.
            mTitleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        }
        val showTitle = toolBarTitle(
            "",
            VBConfig.options.toolbarTitleColor,
            VBConfig.options.toolbarLine,
            VBConfig.options.toolbarBackRes,
            null
        )
        // This is set after toolBarTitle returns, so the base version, called with an empty title,
        // hides the bar, while an override returning true keeps it.
        mTitleBar.visibility = if (showTitle) View.VISIBLE else View.GONE

        registerLoadingChange()
        initData()
        createObserver()
    }

    /**
     * 沉浸式：内容延伸到状态栏下
     */
    protected open fun useTranslucent(): Boolean = false

    /**
     * 状态栏和导航栏颜色；isDarkFont 为 true 时状态栏图标为深色。沉浸式时状态栏透明
     */
    @Suppress("DEPRECATION")
    protected open fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Window.setStatusBarColor and setNavigationBarColor take effect only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var flags = window.decorView.systemUiVisibility
        if (useTranslucent()) {
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.statusBarColor = parseColor(color)
        }
        // The light-status-bar bit is cleared when not wanted, so a flag left from an earlier call
        // doesn't stick.
        flags = if (isDarkFont) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
        window.navigationBarColor = parseColor(navigationBarColor)
    }

    /**
     * 标题栏；标题为空时不显示标题栏，返回值为是否显示
     */
    protected open fun toolBarTitle(
        title: String,
        @ColorInt titleColor: Int,
        isShowBottomLine: Boolean,
        @DrawableRes resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        if (title.isEmpty()) {
            return false
        }
        mTitleBar.visibility = View.VISIBLE
        mTitleBar.setTitle(title, titleColor, isShowBottomLine)
        mTitleBar.setLeft(resLeft) {
            if (listenerLeft != null) listenerLeft.onClick(it) else onBackPressed()
        }
        return true
    }

    protected abstract fun initData()

    protected abstract fun createObserver()

    private fun registerLoadingChange() {
        // A null message shows as empty text, and a dialog that is already showing just gets the
        // new text.
        mViewModel.loadingChange.showDialog.observe(this) {
            vbLoadingDialog.setMsg(it ?: "")
            if (!vbLoadingDialog.isShowing) vbLoadingDialog.show()
        }
        mViewModel.loadingChange.dismissDialog.observe(this) {
            if (vbLoadingDialog.isShowing) vbLoadingDialog.dismiss()
        }
        mViewModel.loadingChange.showToast.observe(this) {
            if (!it.isNullOrEmpty()) it.vbToast()
        }
    }

    private fun parseColor(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
    }

    private fun isLightColor(color: String): Boolean {
        val c = parseColor(color)
        // Uses integer weighted brightness (0.299 R + 0.587 G + 0.114 B), where 128 or above
        // counts as light. #ffffff gives 255 and #333333 gives 51.
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000 >= 128
    }
}
