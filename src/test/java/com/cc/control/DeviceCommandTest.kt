package com.cc.control

import com.cc.control.protocol.DeviceConvert
import com.cc.control.protocol.setMrkWeightNum
import com.cc.control.protocol.writeMrkAiSpeed
import com.cc.control.protocol.writeMrkStart
import com.cc.control.protocol.writeZJBicycleControl
import com.cc.control.protocol.writeZJBicycleStatus
import com.cc.control.protocol.writeZJTreadmillControl
import com.cc.control.utils.KeyGeneratorUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceCommandTest {
    private fun hex(bytes: ByteArray) = DeviceConvert.bytesToHexString(bytes)

    @Test
    fun treadmillSpeedAndInclineFrames() {
        // 8.5 km/h (85 in 0.1 km/h), incline 3: 02 53 02 speed incline xor 03
        assertEquals("0253025503" + "07" + "03", hex(writeZJTreadmillControl(85, 3)))
        // AI bike speed 15 -> 1500 big-endian between the header and the dd tail
        assertEquals("aa00060201" + "05dc" + "dd", hex(writeMrkAiSpeed(15)))
    }

    @Test
    fun frameChecksums() {
        assertEquals("02424203", hex(writeZJBicycleStatus()))
        assertEquals("0244050a02" + "49" + "03", hex(writeZJBicycleControl(10, 2)))
        // MRK frames: aa, length, 02, command, payload, xor of length..payload, 55
        assertEquals("aa0402030555", hex(writeMrkStart()))
        assertEquals("aa0602200102" + "27" + "55", hex(setMrkWeightNum(0x0102)))
    }

    @Test
    fun wifiKeyWhenTheRandomFoldsToADigitSumOf19() {
        // 2^60 + 269000002 folds to 269000002, digits 2+6+9+2 = 19
        assertEquals(16, KeyGeneratorUtils.generateKey("SN20240001", "AA:BB:CC:DD:EE:FF", 1152921504875846978L).length)
    }
}
