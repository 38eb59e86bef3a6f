package com.evvevik.heartrate.bean

/**
 * Assessment history item.
 *
 * @property type "fast" | "professional"
 * @property sport 训练方式
 * @property equipmentId 设备 id
 * @property assessType 1=快速评估 2=专业评估
 */
data class HeartAssessmentHistoryRecord(
    val id: String,
    val type: String,
    val title: String,
    val sport: String,
    val date: String,
    val equipmentId: String, // 设备 id
    val assessType: Int,  // 1=快速评估 2=专业评估
    ) {
    /**
     * These are the string values for type; assessType carries the numeric form separately.
     */
    companion object {
        const val TYPE_FAST = "fast"
        const val TYPE_PROFESSIONAL = "professional"

    }
}
