/*
 * Marks the dialog's agreement as checked, then starts payment, in that order.
 */
package com.evvevik.vip

internal class AgreementAndPayAction(private val owner: VipExpireDialog) : Function0<Unit> {

    override fun invoke() {
        owner.setAgreementChecked()
        owner.toPay()
    }

}
