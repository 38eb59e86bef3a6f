package com.evvevik.devicedatareport

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.TrainDataBean
import com.evvevik.common.bean.TrainingIncrementData
import com.evvevik.common.bean.UnsettledBean
import com.evvevik.devicedatareport.bean.IncrementalBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataDealUtilsTest {

    private fun sample(distance: Int, time: Int, count: Int, kcal: Float, climb: Float) =
        DeviceTrainBO(distance = distance, deviceTime = time, count = count, energy = kcal, climb = climb)

    @Test
    fun continuedTrainingAddsToTheSavedTotalsAndARestartedDeviceCounterCountsFromZero() {
        DataDealUtils.resetData()
        DataDealUtils.setInitData(
            UnsettledBean(
                trainingIncrementData = TrainingIncrementData(totalDistance = 1000, totalTime = 600, totalNum = 50, totalKcal = 40f, totalClimb = 10),
                trainingTrackData = TrainDataBean(distance = 900, deviceTime = 500, num = 45, kcal = 35f, totalClimb = 8)
            ), true
        )
        // The first sample after continuing is measured against the last saved track data.
        val first = sample(950, 560, 48, 38f, 9f)
        assertEquals(IncrementalBean(43f, 660, 1050, 53, 11), DataDealUtils.dealData(first, null))

        // Later samples add their difference to the previous sample.
        val second = sample(1000, 600, 50, 40f, 12f)
        assertEquals(IncrementalBean(45f, 700, 1100, 55, 14), DataDealUtils.dealData(second, first))

        // A device whose counters restarted (below the previous sample) adds its new values whole.
        val restarted = sample(30, 20, 2, 1f, 1f)
        assertEquals(IncrementalBean(46f, 720, 1130, 57, 15), DataDealUtils.dealData(restarted, second))

        // Without a previous sample nothing is added and an empty increment comes back.
        assertEquals(IncrementalBean(), DataDealUtils.dealData(restarted, null))
    }
}
