/*
 * Runs a Nordic DFU upgrade from a zip package. initFilePath registers a progress listener for the
 * device address and starts DfuService; its progress, completion, abort and error events feed the
 * base onProgress and onResult. Finishing and resetting both unregister the listener, and a reset
 * also aborts the running controller.
 */
package com.cc.control.ota

import com.cc.control.DfuService
import com.cc.control.writeToFile
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Nordic DFU 升级(zip 固件包)
 */
class DeviceDfuOta : BaseDeviceOta() {
    private var controller: DfuServiceController? = null

    /**
     * Progress percent passes straight through; completion counts as success, while abort and
     * errors count as failure, and errors are also logged.
     */
    private val progressListener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(
            deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int
        ) = onProgress(percent)

        override fun onDfuCompleted(deviceAddress: String) = finish(true)

        override fun onDfuAborted(deviceAddress: String) = finish(false)

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            writeToFile("MRKBLE", "[OTA] peripheral=$deviceAddress error=$error $message")
            finish(false)
        }
    }

    override fun initFilePath(path: String) {
        // If create has not run, there is no device or context, so nothing starts.
        val bean = propertyBean ?: return
        val context = context ?: return
        DfuServiceListenerHelper.registerProgressListener(context, progressListener, bean.address)
        val initiator = DfuServiceInitiator(bean.address)
            .setDeviceName(bean.name)
            .setKeepBond(false)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // With a URI from create, the zip is set from that URI with path passed along; otherwise
        // path alone names the file.
        fileUri?.let { initiator.setZip(it, path) } ?: initiator.setZip(path)
        controller = initiator.start(context, DfuService::class.java)
    }

    override fun resetUpdate() {
        super.resetUpdate()
        controller?.abort()
        context?.let { DfuServiceListenerHelper.unregisterProgressListener(it, progressListener) }
    }

    private fun finish(success: Boolean) {
        onResult(success)
        context?.let { DfuServiceListenerHelper.unregisterProgressListener(it, progressListener) }
    }
}
