/*
 * Holds a course's motion totals and its per-step TrainingData entries. Every field has a default,
 * so an empty instance is valid.
 */
package com.evvevik.motion.model

/**
 * 运动数据bean
 */
data class MotionDataBean(
    val courseId: String = "",
    val playTime: Int = 0,
    val kcal: Double = 0.toDouble(),
    val trainingDataList: List<TrainingData> = emptyList(),
) {

    /**
     * Figures for one step, found by its section, motion and step ids.
     */
    data class TrainingData(
        val type: String = "",
        val sectionId: String = "",
        val motionId: String = "",
        val stepId: String = "",
        val kcal: Double = 0.toDouble(),
        val time: Int = 0,
        val num: Int = 0,
        val motionName: String = "",
        val broadcastMode: Int = 0
    )
}
