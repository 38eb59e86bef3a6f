/*
 * Tip dialog whose only behaviour here is that tapping tvOk dismisses it.
 */
package com.evvevik.plan.dialog

import android.content.Context
import com.evvevik.plan.databinding.PDialogFoodTipBinding
import com.v.base.dialog.VBDialog

class FoodTipDialog(context: Context) : VBDialog<PDialogFoodTipBinding>(context) {

    override fun initData() {
        mDataBinding.tvOk.setOnClickListener {
            dismiss()
        }
    }
}
