/*
 * Models one plan phase with target and actual duration, calories, minutes and training days, plus
 * its day list. Every field has a default, so partial data still builds, and helpers derive a key,
 * a title and a merged copy.
 */
package com.evvevik.heartrate.bean

data class HeartPlanPhaseResponse(
    val id: String = "",
    val seq: Int = 0,
    val name: String = "",
    val goalDesc: String = "",
    val targetDuration: Int = 0,
    val actualDuration: Int = 0,
    val targetKcal: Int = 0,
    val consumedKcal: Int = 0,
    val targetTrainDayCount: Int = 0,
    val actualFinishDayCount: Int = 0,
    val targetMinutes: Int = 0,
    val consumedMinutes: Int = 0,
    val dayList: List<HeartPlanDayResponse> = emptyList(),
) {
    /**
     * Returns goalDesc as is; a blank value is not replaced here.
     */
    fun resolvedGoalDescription(): String = goalDesc

    /**
     * Blank or whitespace-only ids fall back to the sequence, so seq 2 gives "phase-2"; two
     * id-less phases with equal seq get the same key.
     */
    fun resolvedScheduleKey(): String = id.trim().ifBlank {
        "phase-$seq"
    }

    fun resolvedTabTitle(): String {
        val explicitName = name.trim()
        if (explicitName.isNotBlank()) {
            return explicitName
        }
        // Reached only when name is blank: seq 3 yields "第3周", seq 0 the fixed label, and a
        // negative seq the generic label.
        return when {
            seq == 0 -> "预备周"
            seq > 0 -> "第${seq}周"
            else -> "计划周"
        }
    }

    // Keeps id, seq and name; takes everything else from the detail, falling back to the own goal text if the detail's is blank.
    fun withWeeklyMetricsFrom(detail: HeartPlanPhaseResponse): HeartPlanPhaseResponse {
        return copy(
            goalDesc = detail.goalDesc.ifBlank { goalDesc },
            targetDuration = detail.targetDuration,
            actualDuration = detail.actualDuration,
            targetKcal = detail.targetKcal,
            consumedKcal = detail.consumedKcal,
            targetTrainDayCount = detail.targetTrainDayCount,
            actualFinishDayCount = detail.actualFinishDayCount,
            targetMinutes = detail.targetMinutes,
            consumedMinutes = detail.consumedMinutes,
            dayList = detail.dayList,
        )
    }
}
