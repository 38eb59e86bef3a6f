/*
 * Same behaviour as FoodTipDialog, but bound to the PDialogFoodTip2Binding layout; tapping tvOk
 * dismisses it.
 */
package com.evvevik.plan.dialog

import android.content.Context
import com.evvevik.plan.databinding.PDialogFoodTip2Binding
import com.v.base.dialog.VBDialog

class FoodTipDialogTwo(context: Context) : VBDialog<PDialogFoodTip2Binding>(context) {

    override fun initData() {
        mDataBinding.tvOk.setOnClickListener {
            dismiss()
        }
    }
}
