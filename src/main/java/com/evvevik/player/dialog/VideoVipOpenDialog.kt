/*
 * Dialog telling the viewer that a picture quality needs a membership. initData fills the title
 * and shows the daily price line only for users who pass the membership check. Submit passes 1 and
 * cancel passes 0 to the listener from setClickListener, then the dialog is dismissed.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.utils.formatVipTitle
import com.evvevik.player.bean.VideoPlayerGradientBean
import com.evvevik.player.databinding.PDialogVideoVipOpenBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class VideoVipOpenDialog(mContext: Context, private val bean: VideoPlayerGradientBean.Item, private val mCheapestBean: CheapestBean? = null) :
    VBDialog<PDialogVideoVipOpenBinding>(mContext), View.OnClickListener {

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.RIGHT
    }

    override fun useDim(): Boolean {
        return false
    }

    override fun useFullScreen(): Boolean {
        return true
    }

    /**
     * Holds one callback; a later setClickListener call replaces the earlier one, and with none
     * set the buttons only dismiss.
     */
    private var listener: ((VideoVipOpenDialog, Int) -> Unit)? = null

    fun setClickListener(listener: (VideoVipOpenDialog, Int) -> Unit): VideoVipOpenDialog {
        this.listener = listener
        return this
    }

    /**
     * Other views do nothing; the listener is called before dismiss.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> {
                listener?.invoke(this@VideoVipOpenDialog, 1)
                dismiss()
            }

            mDataBinding.tvCancel.id -> {
                listener?.invoke(this@VideoVipOpenDialog, 0)
                dismiss()
            }
        }
    }

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.tvTitle.text =
            "${bean.definitionTitle}画质是${bean.vipType.formatVipTitle()}权益\n开通即可开启体验"

        // The price line shows only when isMember is 0 and vipType is not 30; every other case
        // hides it.
        if (CommonApp.getInstance().userInfoBean.memberInfoDataDTO.isMember == 0  && CommonApp.getInstance().userInfoBean.memberInfoDataDTO.vipType != 30) {
            mDataBinding.tvVipDayPrice.text = "低至¥${mCheapestBean?.dailyStartPrice}起/天"
            mDataBinding.tvVipDayPrice.vbVisible()
        } else {
            mDataBinding.tvVipDayPrice.vbGone()
        }

    }
}
