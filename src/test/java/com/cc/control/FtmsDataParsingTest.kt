package com.cc.control

import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.DeviceConvert
import com.cc.control.protocol.FtmsProtocol
import com.inuker.bluetooth.library.beacon.BeaconParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** The FTMS machine data records: each field set in the flags is read in turn, little-endian. */
class FtmsDataParsingTest {
    private fun parse(character: String, hex: String, bean: DeviceTrainBO = DeviceTrainBO()) =
        bean.also { FtmsProtocol.parse(character, it, BeaconParser(DeviceConvert.toByteArray(hex))) }

    @Test
    fun rowerDataWithEveryFieldBeforeTheTime() {
        // flags 0x0bae: stroke rate and count (bit 0 clear), average stroke rate, distance, pace, power,
        // resistance, energy, heart rate, elapsed time | 52 half-strokes/min | 400 strokes | avg 48
        // | 74565 m | 150 s/500 m | 200 W | level 5 | 80 kcal, 400/h, 7/min | 140 bpm | 3600 s
        val bean = parse(FtmsProtocol.ROWER, "ae0b" + "34" + "9001" + "30" + "452301" + "9600" + "c800" + "0500" +
                "5000" + "9001" + "07" + "8c" + "100e")
        assertEquals(26, bean.spm)
        assertEquals(400, bean.count)
        assertEquals(74565, bean.distance)
        assertEquals(200, bean.power)
        assertEquals(5, bean.drag)
        assertEquals(80f, bean.energy, 0f)
        assertEquals(140, bean.deviceRate)
        assertEquals(3600, bean.deviceTime)
    }

    @Test
    fun treadmillInclineIsSignedAndBikeWithoutSpeed() {
        // flags 0x059c: speed, distance, inclination and ramp angle, elevation gain, energy, heart rate,
        // elapsed time | 10.00 km/h | 3000 m | -3.0 % | -3.0° | +16 m, -0 m | 200 kcal | 120 bpm | 1800 s
        val treadmill = parse(FtmsProtocol.TREADMILL, "9c05" + "e803" + "b80b00" + "e2ff" + "e2ff" + "1000" + "0000" +
                "c800" + "0000" + "00" + "78" + "0807")
        assertEquals(10f, treadmill.speed, 0.001f)
        assertEquals(3000, treadmill.distance)
        assertEquals(-3, treadmill.gradient)
        assertEquals(200f, treadmill.energy, 0f)
        assertEquals(120, treadmill.deviceRate)
        assertEquals(1800, treadmill.deviceTime)

        // flags 0x0931: more data (no speed in this record), distance past 16 bits, resistance, energy,
        // elapsed time | 65536 m | level 16 | 32 kcal | 60 s
        val bike = parse(FtmsProtocol.INDOOR_BIKE, "3109" + "000001" + "1000" + "2000" + "0000" + "00" + "3c00",
                DeviceTrainBO().apply { speed = 7f })
        assertEquals(7f, bike.speed, 0f)
        assertEquals(65536, bike.distance)
        assertEquals(16, bike.drag)
        assertEquals(32f, bike.energy, 0f)
        assertEquals(60, bike.deviceTime)
    }
}
