/*
 * Holds the heart-plan screen state: week tabs, insertion-ordered schedules and goals keyed by
 * string, and a confirmation flag.
 */
package com.evvevik.heartrate.bean

data class HeartPlanUiState(
    val weekTabs: List<HeartPlanWeekTab>,
    val weekScheduleMap: LinkedHashMap<String, List<HeartPlanScheduleItem>>,
    val needsConfirmation: Boolean = false,
    val sportTarget: Int = 1,
    val weekGoalMap: Map<String, HeartPlanWeekGoalUi> = emptyMap()
)
