/*
 * On cancellation, it closes the payment-checking dialog, clears the fragment's pay flag and shows
 * a toast.
 */
package com.evvevik.me

import com.evvevik.common.utils.toast

internal class AliPayCancel(private val fragment: VipCommonFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.payCheckingDialog.dismiss()
        fragment.pay = false
        "取消支付".toast()
    }
}
