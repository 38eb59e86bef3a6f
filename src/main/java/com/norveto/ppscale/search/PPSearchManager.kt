/*
 * Runs one BLE scan through the PPBlutoothKit client and reports a PPDeviceModel for each device
 * whose name contains "Scale" in any case. Scan lifecycle events become PPBleWorkState values with
 * a null device. The canceled flag is set by stopSearch and cleared at each start, so the stop
 * event can tell a user cancel from a scan that ran out its time.
 */
package com.norveto.ppscale.search

import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.ble.listener.PPSearchDeviceInfoInterface
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.vo.PPDeviceModel

/**
 * 搜索秤: 名称含 Scale 的低功耗设备; 超时报 PPBleWorkSearchTimeOut
 */
class PPSearchManager {
    /**
     * Read when the scan stops, to choose between the canceled and timed-out states.
     */
    private var canceled = false

    fun startSearchDeviceList(timeOut: Int, searchDeviceInfoInterface: PPSearchDeviceInfoInterface?, bleStateInterface: PPBleStateInterface?) {
        val client = PPBlutoothKit.getBluetoothClient()
        if (client == null) {
            // Reports SearchFail with no device and starts no scan.
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkSearchFail, null)
            return
        }
        canceled = false
        // One pass of low-energy scanning lasting timeOut milliseconds.
        client.search(SearchRequest.Builder().searchBluetoothLeDevice(timeOut, 1).build(), object : SearchResponse {
            override fun onSearchStarted() {
                bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateSearching, null)
            }

            override fun onDeviceFounded(device: SearchResult) {
                // Results without a name are skipped.
                val name = device.name ?: return
                // The match ignores case: "Health Scale5" and "BODY SCALE" both pass, while "Scal"
                // does not.
                if (!name.contains("Scale", true)) return
                // rssi is copied from this result. A device seen again produces a fresh model and
                // another report.
                val model = PPDeviceModel(device.address, name).apply { rssi = device.rssi }
                // The raw scan record is passed on as uppercase hex via ByteUtil.byteToString.
                searchDeviceInfoInterface?.onSearchDevice(model, ByteUtil.byteToString(device.scanRecord))
            }

            override fun onSearchStopped() {
                // Reports canceled if stopSearch ran since the start, and otherwise treats the
                // stop as a timeout.
                bleStateInterface?.monitorBluetoothWorkState(
                    if (canceled) PPBleWorkState.PPBleStateSearchCanceled else PPBleWorkState.PPBleWorkSearchTimeOut, null
                )
            }

            override fun onSearchCanceled() {
                bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleStateSearchCanceled, null)
            }
        })
    }

    fun stopSearch() {
        // Set before stopping, so the stop callback can read the stop as a cancel.
        canceled = true
        PPBlutoothKit.getBluetoothClient()?.stopSearch()
    }
}
