package com.evvevik.device

class DeviceSearchScanResultRef(
    private val receiver: DeviceSearchActivity
) : (String, String) -> Unit {

    override fun invoke(
        p1: String,
        p2: String
    ) {
        // Passes both strings unchanged and in order to scanResult.
        receiver.scanResult(p1, p2)
    }
}
