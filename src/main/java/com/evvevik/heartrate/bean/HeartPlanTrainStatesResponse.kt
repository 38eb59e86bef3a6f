/*
 * Holds one week's training totals and day template, and turns a raw JSON list of days into
 * display styles or pending-day counts judged against a given ISO current date. Both companion
 * functions return an empty result when the date is blank or unparsable or the list is null.
 * Entries that are null or lack a parsable trainingDate are skipped, and normalizedWeekTemplate
 * reshapes the stored template into exactly seven day codes.
 */
package com.evvevik.heartrate.bean

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.time.LocalDate

/**
 * 本周训练统计与周模板。
 */
data class HeartPlanTrainStatesResponse(
    val planId: String = "",
    /** 每天类型：[TRAINING_DAY]/[REST_DAY] */
    val weekTemplate: List<Int> = emptyList(),
    val weekDayOverviews: List<HeartPlanAdjustWeekDayOverview> = emptyList(),
    /** 本周累计消耗千卡 */
    val consumedKcal: Int = 0,
    /** 本周训练目标千卡 */
    val targetKcal: Int = 0,
    /** 本周累计训练时长（分钟） */
    val consumedMinutes: Int = 0,
    /** 本周训练目标时长（分钟） */
    val targetMinutes: Int = 0,
    /** 本周训练日个数 */
    val targetTrainDayCount: Int = 0,
    /** 本周已完成的训练日个数 */
    val actualFinishDayCount: Int = 0,
    /** 未完成的训练日数 */
    val unfinishedTrainingDays: Int = 0,
    /** 剩余的训练日数 */
    val remainingTrainingDays: Int = 0,
) {
    companion object {
        const val TRAINING_DAY: Int = 1
        const val REST_DAY: Int = 2

        /**
         * Builds one overview per usable entry, in list order. The first matching style wins, so a
         * finished day on or before today shows COMPLETED even when it is a rest day.
         */
        fun buildWeekDayOverviews(
            dayList: JSONArray?,
            currentDate: String,
        ): List<HeartPlanAdjustWeekDayOverview> {
            val todayStr = currentDate.takeIf { it.isNotBlank() } ?: return emptyList()
            val today = runCatching { LocalDate.parse(todayStr) }.getOrNull() ?: return emptyList()
            if (dayList == null) return emptyList()
            return buildList {
                for (idx in 0 until dayList.size) {
                    val obj = dayList.getJSONObject(idx) ?: continue
                    val tdStr = obj.getString("trainingDate")?.takeIf { it.isNotBlank() } ?: continue
                    val tDate = runCatching { LocalDate.parse(tdStr) }.getOrNull() ?: continue
                    val isTraining = obj.getIntValue("type") == TRAINING_DAY
                    val finished = obj.getBooleanValue("isFinished")
                    // Past here includes today, while the later check uses strict isBefore. So a
                    // finished training day today is COMPLETED, but an unfinished one today stays
                    // TRAINING_SCHEDULED.
                    val past = !tDate.isAfter(today)
                    val style = when {
                        finished && past -> HeartPlanAdjustWeekDayStyle.COMPLETED
                        !isTraining -> HeartPlanAdjustWeekDayStyle.REST
                        // Example: if today is Wednesday, an unfinished training day on Tuesday is
                        // past incomplete, and one on Thursday falls through to scheduled.
                        tDate.isBefore(today) -> HeartPlanAdjustWeekDayStyle.TRAINING_PAST_INCOMPLETE
                        else -> HeartPlanAdjustWeekDayStyle.TRAINING_SCHEDULED
                    }
                    add(
                        HeartPlanAdjustWeekDayOverview(
                            displayName = obj.getString("displayName") ?: "",
                            style = style,
                        ),
                    )
                }
            }
        }

        /**
         * 过去的训练日中未完成 / 今天及以后的训练日中未完成。
         */
        fun pendingTrainingDayCounts(dayList: JSONArray?, currentDate: String): Pair<Int, Int> {
            val todayStr = currentDate.takeIf { it.isNotBlank() } ?: return Pair(0, 0)
            val today = runCatching { LocalDate.parse(todayStr) }.getOrNull() ?: return Pair(0, 0)
            if (dayList == null) return Pair(0, 0)
            var past = 0
            var todayAndFuture = 0
            for (i in 0 until dayList.size) {
                val obj = dayList.getJSONObject(i) ?: continue
                // Only unfinished training days are counted, so rest days and finished days never
                // add to either total.
                if (obj.getIntValue("type") != TRAINING_DAY) continue
                if (obj.getBooleanValue("isFinished")) continue
                val tdStr = obj.getString("trainingDate")?.takeIf { it.isNotBlank() } ?: continue
                val tDate = runCatching { LocalDate.parse(tdStr) }.getOrNull() ?: continue
                // Today goes into the second count. With unfinished training days on Monday,
                // Wednesday and Friday and today being Wednesday, the result is (1, 2).
                if (tDate.isBefore(today)) past++ else todayAndFuture++
            }
            return Pair(past, todayAndFuture)
        }
    }

    /** 补齐成 7 天（不足补休息日），截断至 7 天 */
    fun normalizedWeekTemplate(): List<Int> {
        // Any code other than TRAINING_DAY, including 0, becomes REST_DAY, so [1, 0, 1] ends as
        // [1, 2, 1, 2, 2, 2, 2].
        val base = weekTemplate.take(7).map { if (it == TRAINING_DAY) TRAINING_DAY else REST_DAY }
        val list = base.toMutableList()
        while (list.size < 7) list.add(REST_DAY)
        return list
    }
}
