/*
 * A bottom-anchored full-screen sheet that shares a video's url and title. initData sets the
 * dialog as the click handler, and onClick maps each of four buttons to a channel code. goShare
 * passes that code to ShareUtil and then dismisses the sheet.
 */
package com.evvevik.player.dialog

import android.app.Activity
import android.view.View
import com.evvevik.player.databinding.PDialogShareBinding
import com.evvevik.share_export.utils.ShareUtil
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 视频分享dialog
 */
class ShareVideoDialog(
    private val mContext: Activity,
    private val url: String,
    private val title: String
) : VBDialog<PDialogShareBinding>(mContext), View.OnClickListener {

    override fun useFullScreen(): Boolean {
        return true
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        mDataBinding.setV(this)
    }

    override fun onClick(v: View) {
        // Codes 0 to 3 go to the four buttons in the order below, and clicks on any other view are
        // ignored.
        when (v.id) {
            mDataBinding.tvWechat.id -> {
                goShare(0)
            }

            mDataBinding.tvWechatMoments.id -> {
                goShare(1)
            }

            mDataBinding.tvQQ.id -> {
                goShare(2)
            }

            mDataBinding.tvWeibo.id -> {
                goShare(3)
            }
        }
    }

    private fun goShare(code: Int) {
        ShareUtil.share(mContext, code, url, title, "")

        dismiss()
    }
}
