/*
 * Parses a plan's train-state JSON with fastjson and maps it through
 * toHeartPlanTrainStatesResponse, checking how loosely typed fields are normalised. The numeric id
 * becomes text, mixed template entries become day types, seconds become minutes and kcal text
 * becomes whole numbers. The day list is sorted into past, today and future days around
 * currentDate, which gives each day's style and the unfinished and remaining counts.
 */
package com.evvevik.heartrate.bean

import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Test

class HeartPlanApiModelsTest {
    @Test
    fun phaseTrainStatesReadTemplateDurationsKcalAndPendingDays() {
        val states = JSON.parseObject(
            """
            {"id": 42, "currentDate": "2026-12-16", "weekTemplate": ["1", "x", 1],
             "currentPhase": {"targetDuration": 5400, "actualDuration": 1790,
               "targetKcal": "600.6", "actualKcal": 120, "targetTrainDayCount": 4, "actualFinishDayCount": 1,
               "dayList": [
                 {"trainingDate": "2026-12-14", "type": 1, "isFinished": false, "displayName": "周一"},
                 {"trainingDate": "2026-12-15", "type": 1, "isFinished": true, "displayName": "周二"},
                 {"trainingDate": "2026-12-16", "type": 1, "isFinished": false, "displayName": "周三"},
                 {"trainingDate": "2026-12-17", "type": 2, "isFinished": false, "displayName": "周四"},
                 {"trainingDate": "2026-12-18", "type": 1, "isFinished": false, "displayName": "周五"}
               ]}}
            """.trimIndent()
        ).toHeartPlanTrainStatesResponse()

        assertEquals("42", states.planId)
        // A template entry that is not an integer counts as a rest day (2).
        assertEquals(listOf(1, 2, 1), states.weekTemplate)
        // Seconds are rounded to minutes, kcal text to whole numbers.
        assertEquals(90, states.targetMinutes)
        // 1790 s is about 29.8 minutes, which rounds to 30.
        assertEquals(30, states.consumedMinutes)
        // The text "600.6" rounds to 601.
        assertEquals(601, states.targetKcal)
        assertEquals(120, states.consumedKcal)
        // One unfinished training day lies before today; today and Friday are still to come.
        assertEquals(1, states.unfinishedTrainingDays)
        // Only type-1 days from currentDate on that are not finished count here, which are the
        // 16th and the 18th; the rest day on the 17th is left out.
        assertEquals(2, states.remainingTrainingDays)
        // Each style depends on the day's date against currentDate and on its flags: an unfinished
        // training day before today is past-incomplete, a finished day is completed, type 2 is
        // rest, and later training days are scheduled.
        assertEquals(
            listOf(
                HeartPlanAdjustWeekDayStyle.TRAINING_PAST_INCOMPLETE,
                HeartPlanAdjustWeekDayStyle.COMPLETED,
                HeartPlanAdjustWeekDayStyle.TRAINING_SCHEDULED,
                HeartPlanAdjustWeekDayStyle.REST,
                HeartPlanAdjustWeekDayStyle.TRAINING_SCHEDULED,
            ),
            states.weekDayOverviews.map { it.style }
        )
        assertEquals("周一", states.weekDayOverviews.first().displayName)
    }
}
