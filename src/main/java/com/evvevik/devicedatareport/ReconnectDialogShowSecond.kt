/*
 * Same steps as ReconnectDialogShowFirst: it records the same reconnection exposure event, then
 * shows the settlement's main dialog.
 */
package com.evvevik.devicedatareport

import com.evvevik.track.tagExposure

internal class ReconnectDialogShowSecond(
    private val settlement: DealNotSettlement
) : () -> Unit {
    override fun invoke() {
        tagExposure("page_Reconnection", 0L, null, "btn_Reconnection_listing")
        settlement.dialog.show()
    }
}
