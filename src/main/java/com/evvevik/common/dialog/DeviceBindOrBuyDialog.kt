/*
 * Shows a bottom-oriented dialog with two routes: confirm opens the device search screen, and
 * cancel opens the shop URL in a transparent web view. Close and both buttons dismiss the dialog
 * first.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.databinding.BaseDialogDeviceBindOrBuyBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class DeviceBindOrBuyDialog(context: Context) :
    VBDialog<BaseDialogDeviceBindOrBuyBinding>(context), View.OnClickListener {
    override fun initData() {
        mDataBinding.v = this
    }

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun onClick(v: View?) {
        // Taps on any other view id do nothing.
        when (v?.id) {
            mDataBinding.ivClose.id -> {
                dismiss()
            }

            mDataBinding.tvConfirm.id -> {
                dismiss()
                RouterConstant.RouterDeviceSearchActivity().go(context, 1, 1, true)
            }

            mDataBinding.tvCancel.id -> {
                dismiss()
                RouterConstant.AWebViewActivity().go(context, WebBean(AppConstant.URL_SHOP, "", false, false).apply { isTransparent = true })
            }
        }
    }
}
