/*
 * Handles a click on the payment-checking dialog. Type 1 queries the order's pay status, and any
 * other type clears the pay flag.
 */
package com.evvevik.me

import com.evvevik.common.dialog.HintDialog

internal class PayCheckingDialogClick(private val fragment: VipCommonFragment) : Function2<HintDialog, Int, Unit> {
    override fun invoke(hintDialog: HintDialog, type: Int) {
        if (type == 1) {
            // Here orderId must already hold a value, or the !! throws.
            fragment.mViewModel.getPayStatus(
                    fragment.mViewModel.orderId.value!!, PayStatusCallback(fragment))
        }else{
            fragment.pay = false
        }
        // The dialog is dismissed in both branches.
        hintDialog.dismiss()
    }
}
