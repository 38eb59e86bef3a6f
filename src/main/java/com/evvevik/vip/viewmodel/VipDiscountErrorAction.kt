/*
 * Invoking it reloads member products for vipType through the view model.
 */
package com.evvevik.vip.viewmodel

class VipDiscountErrorAction(
    val throwable: Throwable,
    private val viewModel: VipViewModel,
    private val vipType: Int
) : () -> Unit {
    override fun invoke() {
        this.viewModel.getMemberProductBean(vipType)
    }
}
