/*
 * Function object that forwards each scanned name and address to receiver.scanResult.
 */
package com.evvevik.device

class DeviceSearchScanResultRef(
    private val receiver: DeviceSearchActivity
) : (String, String) -> Unit {

    override fun invoke(
        name: String,
        address: String
    ) {
        receiver.scanResult(name, address)
    }
}
