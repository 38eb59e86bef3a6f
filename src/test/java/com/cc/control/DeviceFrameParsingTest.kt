package com.cc.control

import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.DeviceConvert
import com.cc.control.protocol.onFFF0Protocol
import com.cc.control.protocol.onMrkAiProtocol
import com.cc.control.protocol.writeMrkAiTrainingId
import com.cc.control.protocol.writeMrkAiUserAdd
import com.cc.control.protocol.writeMrkAiUserDefault
import com.cc.control.protocol.writeMrkAiUserDelete
import com.inuker.bluetooth.library.beacon.BeaconParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DeviceFrameParsingTest {
    private fun frame(hex: String) = DeviceConvert.toByteArray(hex)

    @Test
    fun bikeStatusFrameIsParsedIntoTrainValues() {
        val bean = DeviceTrainBO()
        val statuses = mutableListOf<String>()
        val listener = object : DeviceStatusListener {
            override fun onRunning() { statuses.add("running") }
            override fun onPause() { statuses.add("pause") }
        }
        var callbacks = 0
        // 02 42 | status 02 (running) | speed 1234 | drag 8 | spm 90 | rate 210 | power 1239 | slope -2 | chk 03
        val running = frame("0242" + "02" + "d204" + "08" + "5a00" + "d2" + "d704" + "fe" + "00" + "0003")
        onFFF0Protocol(bean, "1", BeaconParser(running), running.size, listener) { _, _ -> callbacks++ }
        assertEquals(3, bean.status)
        assertEquals(12.34f, bean.speed, 0.001f)
        assertEquals(8, bean.drag)
        assertEquals(90, bean.spm)
        assertEquals(200, bean.deviceRate)
        assertEquals(123, bean.power)
        assertEquals(-2, bean.gradient)
        // a rowing machine caps the stroke rate at 60
        onFFF0Protocol(bean, "5", BeaconParser(running), running.size, listener) { _, _ -> callbacks++ }
        assertEquals(60, bean.spm)
        // a short status frame only changes the status (03 -> paused 10) and gives no data callback
        val paused = frame("0242030003")
        onFFF0Protocol(bean, "1", BeaconParser(paused), paused.size, listener) { _, _ -> callbacks++ }
        assertEquals(10, bean.status)
        assertEquals(listOf("running", "pause"), statuses)
        assertEquals(2, callbacks)
    }

    @Test
    fun treadmillStatusFrameCarriesDataOnlyWhileRunning() {
        val bean = DeviceTrainBO()
        // 02 51 | 03 running | speed 85 (8.5) | slope 3 | time 120 s | distance 0x8032 (50*10) | energy 155 | count 40 | rate 99 | chk 03
        val value = frame("0251" + "03" + "55" + "03" + "7800" + "3280" + "9b00" + "2800" + "63" + "00" + "0003")
        onFFF0Protocol(bean, "2", BeaconParser(value), value.size) { _, _ -> }
        assertEquals(8.5f, bean.speed, 0.001f)
        assertEquals(3, bean.gradient)
        assertEquals(120, bean.deviceTime)
        assertEquals(500, bean.distance)
        assertEquals(15.5f, bean.energy, 0.001f)
        assertEquals(40, bean.count)
        assertEquals(99, bean.deviceRate)
        val stopped = frame("0251015003")
        onFFF0Protocol(bean, "2", BeaconParser(stopped), stopped.size) { _, _ -> }
        assertEquals(1, bean.status)
        assertEquals(0f, bean.speed, 0f)
    }

    @Test
    fun heartRateNotificationsThroughTheDeviceFunction() {
        val function = DeviceHrsBroadcastFunction("HRS_BROADCAST")
        val rates = mutableListOf<Int>()
        function.registerDataListener { rates.add(it.rate) }
        val uuid = UUID.randomUUID()
        function.onNotify(uuid, uuid, byteArrayOf(0x00, 72))
        // 16-bit value 300 is clamped to 255
        function.onNotify(uuid, uuid, byteArrayOf(0x01, 0x2c, 0x01))
        // sensor contact supported but not detected: reported as 0
        function.onNotify(uuid, uuid, byteArrayOf(0x04, 80))
        function.setNotifyData(false)
        function.onNotify(uuid, uuid, byteArrayOf(0x00, 90))
        assertEquals(listOf(72, 255, 0), rates)
    }

    @Test
    fun mrkAiSportFrameAndLengthCheck() {
        val bean = DeviceTrainBO()
        val received = mutableListOf<DeviceTrainBO>()
        // aa | len 0x0027 | cmd 01 | sport id 05 | time 300 s | minutes | speed 2500 (2.5 m/s) | gear | drag 7
        // | resistance | slope -1 | energy 12345 (12.35 kcal) | rate 120 | speed | mileage | distance 6710
        // | status bits | count 0x000010 | power 0x064 (100 W, 12 bits) | target | spm 23 | sources 0x2110 | dd
        val hex = "aa" + "0027" + "01" + "05" + "0000012c" + "0005" + "09c4" + "0f" + "07" + "00" + "ff" +
                "003039" + "78" + "01" + "04b0" + "001a36" + "00" + "000010" + "000064" + "000000" + "17" + "2110" + "dd"
        onMrkAiProtocol(bean, frame(hex), mDataListener = { received.add(it) })
        assertEquals(1, received.size)
        assertEquals(5, bean.deviceSportId)
        assertEquals(300, bean.deviceTime)
        assertEquals(2.5f, bean.speed, 0.0001f)
        assertEquals(7, bean.drag)
        assertEquals(-1, bean.gradient)
        assertEquals(12.35f, bean.energy, 0.0001f)
        assertEquals(120, bean.deviceRate)
        assertEquals(6710, bean.distance)
        assertEquals(16, bean.count)
        assertEquals(100, bean.power)
        assertEquals(23, bean.spm)
        assertEquals(2, bean.dragSource)
        assertEquals(1, bean.gradientSource)
        assertEquals(1, bean.speedSource)
        // a frame whose length field does not match, or without the dd tail, is dropped
        onMrkAiProtocol(bean, frame(hex.replaceFirst("0027", "0028")), mDataListener = { received.add(it) })
        onMrkAiProtocol(bean, frame(hex.dropLast(2) + "00"), mDataListener = { received.add(it) })
        assertEquals(1, received.size)
    }

    @Test
    fun mrkAiTrainingIdAndUserFramesCarryLengthAndCommand() {
        val hex = { bytes: ByteArray -> DeviceConvert.bytesToHexString(bytes) }
        // aa | length 0x000d | 0c | training id 42 in 8 bytes | mode 01 | dd
        assertEquals("aa000d0c" + "000000000000002a" + "01" + "dd", hex(writeMrkAiTrainingId("42", 1)))
        // aa | length | 07 and its sub-command (01 add, 02 remove, 03 set default) | "7" 00 | ... | dd
        assertEquals("aa000a0701" + "3700" + "6100" + "00" + "01" + "dd", hex(writeMrkAiUserAdd("7", "a")))
        assertEquals("aa00060702" + "3700" + "dd", hex(writeMrkAiUserDelete("7")))
        assertEquals("aa00060703" + "3700" + "dd", hex(writeMrkAiUserDefault("7")))
    }

    @Test
    fun ftmsIndoorBikeDataThroughTheDeviceFunction() {
        val function = DeviceFtmsFunction("1")
        var received: DeviceTrainBO? = null
        function.registerDataListener { received = it }
        val bikeData = UUID.fromString("00002ad2-0000-1000-8000-00805f9b34fb")
        // flags 0x0244: speed (bit 0 clear), cadence, power, heart rate | 25.00 km/h | 180 half-rpm | 150 W | 130 bpm
        function.onNotify(bikeData, bikeData, frame("4402" + "c409" + "b400" + "9600" + "82"))
        assertEquals(25f, received!!.speed, 0.001f)
        assertEquals(90, received!!.spm)
        assertEquals(150, received!!.power)
        assertEquals(130, received!!.deviceRate)
    }
}
