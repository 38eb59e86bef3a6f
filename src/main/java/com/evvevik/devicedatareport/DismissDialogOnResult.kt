/*
 * Dismisses the settlement dialog for any result code and ignores the code itself.
 */
package com.evvevik.devicedatareport

internal class DismissDialogOnResult(private val settlement: DealNotSettlement) : (Int) -> Unit {
    override fun invoke(code: Int) {
        settlement.dialog.dismiss()
    }
}
