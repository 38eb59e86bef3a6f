/*
 * Checks the JSON that the report mapper builds from a device training bean. With a null second
 * argument, the full report carries the record id, default type and product values, a one-entry
 * track array and the incremental totals. The empty report leaves out the product id and carries
 * the track as a single object.
 */
package com.evvevik.heartrate.utils

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.heartrate.bean.HeartRateIncrementalData
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class HeartRateTrainingReportJsonMapperTest {
    private val mapper = HeartRateTrainingReportJsonMapper()

    @Test
    fun reportWithoutParamSendsDefaultsWhileEmptyReportOmitsIds() {
        val bean = DeviceTrainBO(deviceSportId = 7, count = 12, climb = 3.6f, energy = 1.5f)
        val report = JsonParser.parseString(
            mapper.toReportJson(bean, null, "record-1", HeartRateIncrementalData(totalNum = 4, totalKcal = 2f))
        ).asJsonObject
        assertEquals("record-1", report["trainingRecordId"].asString)
        assertEquals(0, report["trainingType"].asInt)
        assertEquals("", report["productId"].asString)
        val track = report["trainingTrackData"].asJsonArray[0].asJsonObject
        assertEquals(7L, track["deviceSportId"].asLong)
        assertEquals(12, track["num"].asInt)
        // Climb 3.6 is written as 3, so the value is cut off rather than rounded.
        assertEquals(3, track["totalClimb"].asInt)
        assertEquals(4, report["trainingIncrementData"].asJsonObject["totalNum"].asInt)

        val empty = JsonParser.parseString(mapper.toEmptyJson(bean, null)).asJsonObject
        assertFalse(empty.has("productId"))
        assertEquals(1.5f, empty["trainingTrackData"].asJsonObject["kcal"].asFloat, 0f)
    }
}
