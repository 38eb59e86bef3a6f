/*
 * Holds a plan's current phase, day and status, and maps its status and phase-count change codes
 * to display decisions and the popup message.
 */
package com.evvevik.heartrate.bean

data class HeartPlanDetailResponse(
    val id: String = "",
    val currentPhaseId: String = "",
    val currentPhaseSeq: Int = 1,
    val currentDayId: String = "",
    val currentDate: String = "",
    val status: Int = 1,
    val sportTarget: Int = 1,
    val isAdjustPlan: Boolean = false,
    val phaseCountChangedState: Int = 1,
    val phaseList: List<HeartPlanPhaseResponse> = emptyList(),
    val currentPhaseDetail: HeartPlanPhaseResponse? = null,
) {
    companion object {
        const val STATUS_PENDING_CONFIRM = 1
        const val STATUS_IN_PROGRESS = 2
        const val STATUS_COMPLETED = 3
        const val STATUS_CLOSED = 4

        const val PHASE_COUNT_UNCHANGED = 1
        const val PHASE_COUNT_INCREASED = 2
        const val PHASE_COUNT_DECREASED = 3
    }

    /**
     * Status 3 or 4 gives true, because both are at or above STATUS_COMPLETED; codes 1 and 2 give
     * false.
     */
    fun showsProgressForAllPhases(): Boolean = status >= STATUS_COMPLETED

    /**
     * Only codes 2 and 3 qualify; the default 1 or any unknown value does not.
     */
    fun shouldPresentPhaseCountChangedPopup(): Boolean {
        return phaseCountChangedState == PHASE_COUNT_INCREASED ||
            phaseCountChangedState == PHASE_COUNT_DECREASED
    }

    /**
     * Non-null exactly when shouldPresentPhaseCountChangedPopup is true, with one text for each
     * change direction.
     */
    fun phaseCountChangedMessage(): String? {
        return when (phaseCountChangedState) {
            PHASE_COUNT_INCREASED ->
                "Mia注意到您上周实际运动情况与目标差异较大，为您动态调整计划，本周目标为提升身体状态，让我们一起加油"
            PHASE_COUNT_DECREASED ->
                "Mia注意到您实际运动情况与目标持续偏移，为您动态调整计划，本周目标为舒缓恢复，一起加油吧！"
            else -> null
        }
    }
}
