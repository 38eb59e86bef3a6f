package com.cc.control.blufi.espressif

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cc.control.blufi.espressif.response.BlufiScanResult
import com.cc.control.blufi.espressif.response.BlufiStatusResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class BlufiClientTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val client = BlufiClient(
        context,
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
    )

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
    private fun text(s: String) = s.toByteArray().map { it.toInt() }.toIntArray()

    @Test
    fun fragmentedWifiListAndStatusReportAreDecoded() {
        var wifi: List<BlufiScanResult> = emptyList()
        var status: BlufiStatusResponse? = null
        client.setBlufiCallback(object : BlufiCallback() {
            override fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<BlufiScanResult>) {
                wifi = results
            }

            override fun onDeviceStatusResponse(client: BlufiClient, status0: Int, response: BlufiStatusResponse?) {
                status = response
            }
        })
        // wifi list (data frame, subtype 0x11 -> type 0x45): [len 5, rssi -60, "home"], [len 3, rssi -80, "ab"],
        // sent as a fragment (control 0x10, data led by the remaining total length 10) and a last frame
        client.onFrame(bytes(0x45, 0x10, 0, 6, 10, 0, 5, -60, *text("ho")))
        client.onFrame(bytes(0x45, 0x00, 1, 6, *text("me"), 3, -80, *text("ab")))
        assertEquals(listOf(BlufiScanResult("home", -60), BlufiScanResult("ab", -80)), wifi)

        // status report (subtype 0x0f -> 0x3d): station mode, connected, no soft AP clients, then ssid "home"
        client.onFrame(bytes(0x3d, 0, 2, 9, 1, 0, 0, 2, 4, *text("home")))
        assertEquals("home", status!!.staSSID)
        assertEquals(true, status!!.isStaConnectWifi())
    }

    @Test
    fun dataLongerThanThePackageLimitIsSplit() {
        val frames = client.encodeFrames(BlufiClient.TYPE_DATA, BlufiClient.DATA_CUSTOM, ByteArray(30) { it.toByte() })
        // limit 20: 16 data bytes a frame; the first carries the remaining length (30) and 14 bytes
        assertEquals(listOf(20, 20), frames.map { it.size })
        assertEquals(listOf(0x4d, 0x10, 0, 16, 30, 0, 0), frames[0].take(7).map { it.toInt() and 0xFF })
        assertEquals(listOf(0x4d, 0x00, 1, 16, 14), frames[1].take(5).map { it.toInt() and 0xFF })
    }

    @Test
    fun framesAfterALargeMtuCarryTheirTrueLength() {
        val device = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        val client = BlufiClient(context, device)
        client.connect()
        val gatt = Shadows.shadowOf(device).bluetoothGatts.last()
        Shadows.shadowOf(gatt).gattCallback.onMtuChanged(gatt, 517, BluetoothGatt.GATT_SUCCESS)
        val frames = client.encodeFrames(BlufiClient.TYPE_DATA, BlufiClient.DATA_CUSTOM, ByteArray(600))
        // the length byte holds each frame's data size, and the fragments add up to the message
        frames.forEach { assertEquals(it.size - 4, it[3].toInt() and 0xFF) }
        assertEquals(600 + 2 * (frames.size - 1), frames.sumOf { it.size - 4 })
    }
}
