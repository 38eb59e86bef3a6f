/*
 * Shapes a dialog window from a set of overridable choices: where it appears, whether it fills the
 * screen, whether the background dims and how much, and whether it animates. The content binding
 * is inflated and set as the content view in the constructor, so subclasses can fill views before
 * show. onCreate applies the window choices in a fixed order, full screen overriding the
 * direction's size, and then calls initData. When the context is a LifecycleOwner, an observer is
 * kept on its lifecycle while the dialog is started and dismisses a showing dialog when it fires.
 */
package com.v.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.v.base.R
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.utils.vbInflateBinding

/**
 * Dialog 基类：布局为泛型声明的 DataBinding（构造时创建，show 之前即可使用）；
 * 首次显示时按 useDirection / useFullScreen / useDim / useAnimations 设置窗口，再调用 initData。
 * context 为 LifecycleOwner 时，页面销毁自动关闭
 */
abstract class VBDialog<VB : ViewDataBinding>(context: Context) :
    Dialog(context, R.style.vb_dialog_style) {

    /**
     * Created with no parent and no attachment; the concrete binding class comes from the
     * subclass's type argument.
     */
    val mDataBinding: VB = vbInflateBinding(LayoutInflater.from(context), null, false)

    /**
     * Null when the context is not a LifecycleOwner, and then no observer is registered at all.
     */
    private val ownerLifecycle = (context as? LifecycleOwner)?.lifecycle

    /**
     * Checks isShowing first so that a dialog that is not on screen is left alone.
     */
    private val lifecycleObserver = DialogLifecycleObserver {
        if (isShowing) dismiss()
    }

    init {
        setContentView(mDataBinding.root)
        // Registered at construction, so the owner's lifecycle can close the dialog from its first
        // show.
        ownerLifecycle?.addObserver(lifecycleObserver)
    }

    override fun onStart() {
        super.onStart()
        // Re-adds the observer after onStop removed it, so a dialog shown again keeps following
        // the owner's lifecycle.
        ownerLifecycle?.addObserver(lifecycleObserver)
    }

    override fun onStop() {
        super.onStop()
        // Removing it once the dialog stops keeps the owner's lifecycle from holding on to a
        // closed dialog.
        ownerLifecycle?.removeObserver(lifecycleObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            val direction = useDirection()
            val params = window.attributes
            // Each direction maps to one gravity; for example BOTTOM gives Gravity.BOTTOM.
            params.gravity = when (direction) {
                VBDialogOrientation.TOP -> Gravity.TOP
                VBDialogOrientation.BOTTOM -> Gravity.BOTTOM
                VBDialogOrientation.LEFT -> Gravity.START
                VBDialogOrientation.RIGHT -> Gravity.END
                VBDialogOrientation.CENTRE -> Gravity.CENTER
            }
            // An edge dialog spans that edge: BOTTOM sets width to MATCH_PARENT and leaves height
            // as the window had it; CENTRE changes neither.
            when (direction) {
                VBDialogOrientation.TOP, VBDialogOrientation.BOTTOM ->
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                VBDialogOrientation.LEFT, VBDialogOrientation.RIGHT ->
                    params.height = WindowManager.LayoutParams.MATCH_PARENT
                else -> Unit
            }
            // Comes after the direction sizing, so full screen wins; LEFT plus full screen fills
            // both width and height.
            if (useFullScreen()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Dimming off also clears the flag, so a theme that dims has no effect.
            if (useDim()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                params.dimAmount = useDimAmount()
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // The changed params only take effect once assigned back to the window.
            window.attributes = params
            // The animation style follows the same direction, so a dialog that slides in matches
            // its gravity.
            if (useAnimations()) {
                window.setWindowAnimations(
                    when (direction) {
                        VBDialogOrientation.TOP -> R.style.vb_top_dialog_anim
                        VBDialogOrientation.BOTTOM -> R.style.vb_bottom_dialog_anim
                        VBDialogOrientation.LEFT -> R.style.vb_left_dialog_anim
                        VBDialogOrientation.RIGHT -> R.style.vb_right_dialog_anim
                        VBDialogOrientation.CENTRE -> R.style.vb_centre_dialog_anim
                    }
                )
            }
        }
        // Runs after the window is set up, so initData sees the final size and gravity.
        initData()
    }

    abstract fun initData()

    /**
     * 弹出位置
     */
    open fun useDirection(): VBDialogOrientation = VBDialogOrientation.CENTRE

    /**
     * 是否全屏
     */
    open fun useFullScreen(): Boolean = false

    /**
     * 是否有背景遮罩
     */
    open fun useDim(): Boolean = true

    /**
     * 背景遮罩透明度
     */
    open fun useDimAmount(): Float = 0.5f

    /**
     * 是否使用进出动画
     */
    open fun useAnimations(): Boolean = true

    /**
     * 返回键与点击外部是否可关闭
     */
    fun setDialogCancelable(cancelable: Boolean) {
        // One switch drives both the back key and touches outside the window.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }
}
