/*
 * Holds one heart-plan task as received and turns it into at most one template. The percent
 * strings become numbers, and kcal is copied into both energy and kcal.
 */
package com.evvevik.heartrate.bean

data class HeartPlanTaskResponse(
    val id: String = "",
    val dayId: String = "",
    val targetType: Int = 1,
    val targetId: String = "",
    val name: String = "",
    val cover: String = "",
    val grade: Int = 0,
    val gradeDesc: String = "",
    val duration: Int = 0,
    val equipmentId: String = "",
    val kcal: Int = 0,
    val minHeartRatePercent: String = "",
    val maxHeartRatePercent: String = ""
) {
    fun resolvedTemplates(): List<HeartPlanTaskTemplateResponse> {
        // A blank targetId gives an empty list, so callers get no template rather than one without
        // a templateId.
        if (targetId.isBlank()) return emptyList()
        // id maps to taskTemplateId and targetId to templateId. A percent that fails to parse
        // becomes 0.0, so "abc" gives 0.0 and "60.5" gives 60.5.
        return listOf(
            HeartPlanTaskTemplateResponse(
                taskTemplateId = id,
                equipmentId = equipmentId,
                templateId = targetId,
                name = name,
                grade = grade,
                gradeDesc = gradeDesc,
                cover = cover,
                minHeartRatePercent = minHeartRatePercent.toDoubleOrNull() ?: 0.0,
                maxHeartRatePercent = maxHeartRatePercent.toDoubleOrNull() ?: 0.0,
                energy = kcal,
                kcal = kcal
            )
        )
    }

    /**
     * These are the targetType values, and the default of 1 equals TARGET_HR_COURSE.
     */
    companion object {
        const val TARGET_HR_COURSE: Int =  1
        const val TARGET_RECORDED_COURSE: Int =  2
    }
}
