/*
 * Runs the optional home callback first, then dismisses the settlement's main dialog whether or
 * not the callback exists.
 */
package com.evvevik.devicedatareport

internal class ShowReportHomeDismiss(
    private val home: (() -> Unit)?,
    private val settlement: DealNotSettlement
) : () -> Unit {
    override fun invoke() {
        home?.invoke()
        settlement.dialog.dismiss()
    }
}
