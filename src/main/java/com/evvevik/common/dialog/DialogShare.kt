/*
 * Shows a bottom-anchored share dialog. Its four share controls each report a numeric string code
 * to the listener passed in, and a cancel control closes the dialog. Construction sizes the window
 * first, using the given width and height or a default. It then stores the context and listener,
 * and initData exposes the dialog to the layout binding as variable v.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.evvevik.common.databinding.HDialogShareBinding
import com.evvevik.common.interfaces.AffirmParamOnclickListener
import com.evvevik.common.utils.DisplayUtil
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 分享弹窗 （微信朋友圈、微信好友、微博、QQ）
 */
class DialogShare(
    context: Context,
    affirmParamOnclickListener: AffirmParamOnclickListener?,
    var mWidth: Int? = null,
    var mHeight: Int? = null
) :
    VBDialog<HDialogShareBinding>(context), View.OnClickListener {
    private var mContext: Context? = null
    private var paramOnclickListener: AffirmParamOnclickListener? = null

    /**
     * Lets callers that pass only the context and listener get the default size, because both size
     * arguments are null.
     */
    constructor(context: Context, affirmParamOnclickListener: AffirmParamOnclickListener?) :
            this(context, affirmParamOnclickListener, null, null)

    init {
        // Use the given size when both are set, otherwise full width and 260dp high
        if (mWidth != null && mHeight != null) {
            initUi(mWidth!!, mHeight!!)
        } else {
            initUi()
        }
        mContext = context
        paramOnclickListener = affirmParamOnclickListener
    }


    private fun initUi() {
        // The 260 is converted from dp to pixels, because window attributes take pixel sizes.
        initUi(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(260f))
    }

    /**
     * Asks the base dialog to anchor at the bottom of the screen.
     */
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    private fun initUi(width: Int, height: Int) {
        setDialogSize(width, height)
    }

    /**
     * Writes the size into the window's layout attributes and assigns them back so the window
     * applies them. If the dialog has no window yet, the call does nothing. Values are pixels or
     * ViewGroup.LayoutParams constants such as MATCH_PARENT.
     */
    private fun setDialogSize(width: Int, height: Int) {
        val window: Window? = window
        if (window != null) {
            val params = window.attributes
            params.width = width
            params.height = height
            window.attributes = params
        }
    }

    /**
     * Binds this dialog to the layout variable v, so the layout can reach onClick.
     */
    override fun initData() {
        mDataBinding.v = this
    }

    /**
     * Matches the clicked view's id against the layout's controls: cbWechat gives "0", cbMoments
     * "1", cbQq "2", cbWeibo "3", and ivCancel dismisses. A null view yields a null id, which
     * matches nothing, so the click is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id

        if (id == mDataBinding.cbWechat.id) {
            paramOnclickListener!!.Affirm("0")
        } else if (id == mDataBinding.cbMoments.id) {
            paramOnclickListener!!.Affirm("1")
        } else if (id == mDataBinding.cbQq.id) {
            paramOnclickListener!!.Affirm("2")
        } else if (id == mDataBinding.cbWeibo.id) {
            paramOnclickListener!!.Affirm("3")
        } else if (id == mDataBinding.ivCancel.id) {
            dismiss()
        }
    }
}
