/*
 * Shows a hint built from a BannerBean bound into the layout, and on confirm opens what that
 * banner points to through IntentApp.dialogIntent before closing.
 */
package com.evvevik.home.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.home.databinding.HDialogMusicHintBinding
import com.v.base.dialog.VBDialog

class MusicHintDialog(private val mContext:FragmentActivity,private val bean:BannerBean) : VBDialog<HDialogMusicHintBinding>(mContext),View.OnClickListener
{

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.bean = bean
    }

    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.tvSubmit.id -> {
                // Navigation happens only when contentType and content are both non-null and
                // non-empty; the dialog is dismissed in every case.
                if (bean.contentType?.isEmpty() == false && bean.content?.isEmpty() == false){
                    IntentApp.dialogIntent(mContext,bean)
                }
                dismiss()
            }
            mDataBinding.ivClose.id ->{ dismiss()  }
        }
    }

}
