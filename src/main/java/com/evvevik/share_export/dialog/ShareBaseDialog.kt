/*
 * Bottom sheet that shares a fixed url and title. Each platform button passes its type code to
 * ShareUtil.share and then closes the sheet. The isTransparentBg flag is read once in initData and
 * switches the sheet to a borderless look.
 */
package com.evvevik.share_export.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.evvevik.share_export.databinding.SeBaseDialogShareBinding
import com.evvevik.share_export.utils.ShareUtil
import com.noober.background.drawable.DrawableCreator
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 分享弹窗
 */
class ShareBaseDialog(private val mContext: Activity,
                      private val url: String,
                      private val title: String,
                      private val isTransparentBg: Boolean = false
) : VBDialog<SeBaseDialogShareBinding>(mContext), View.OnClickListener {

    override fun useDirection() = VBDialogOrientation.BOTTOM

    override fun initData() {
        mDataBinding.v = this
        // Transparent mode clears the background, hides the title and shows ivClose in place of
        // ivCloseRight; onClick treats both close ids alike.
        if (isTransparentBg) {
            mDataBinding.layoutRoot.background = DrawableCreator.Builder()
                .setSolidColor(Color.TRANSPARENT)
                .build()
            mDataBinding.ivClose.visibility = View.VISIBLE
            mDataBinding.ivCloseRight.visibility = View.GONE
            mDataBinding.tvShareTitle.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        // Type codes 0 to 3 use the same numbering as CourseShareDialog and ShareMedalDialog;
        // other ids are ignored.
        when (view.id) {
            mDataBinding.ivCloseRight.id,
            mDataBinding.ivClose.id->{
                dismiss()
            }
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


    private fun goShare(type: Int) {
        // The share request is issued before the sheet closes, so each platform tap is one share
        // followed by dismissal.
        ShareUtil.share(mContext, type, url, title, "")
        dismiss()
    }


}
