/*
 * Records an exposure event for the reconnection listing button on the reconnection page, then
 * shows the settlement's main dialog.
 */
package com.evvevik.devicedatareport

import com.evvevik.track.tagExposure

internal class ReconnectDialogShowFirst(
    private val settlement: DealNotSettlement
) : () -> Unit {
    override fun invoke() {
        tagExposure("page_Reconnection", 0L, null, "btn_Reconnection_listing")
        settlement.dialog.show()
    }
}
