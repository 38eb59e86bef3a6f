package com.evvevik.heartrate.algorithm.dispose.assessment

/** 心率评估流程中的单个训练步骤。 */
data class HeartAssessmentRuntimeSection(
    val index: Int,
    val id: String = "",
    val name: String,
    val algPhaseId: Int,
    val durationSeconds: Int,
    val finishTimeSeconds: Int,
    val targetHeartRate: Int,
    val minCadence: Int,
    val maxCadence: Int,
    val canSkip: Boolean,
    /** 本步固定负载（阻力/档位或等级）；无则 null。 */
    val fixedLoad: Int?,
    /** 增加后的负载；无则 null。 */
    val increasedLoad: Int?,
    /** 进入该步骤时播报的语音。 */
    val startVoice: String = "",
    /** 该步骤进行中的提醒语音。 */
    val reminderVoice: String = "",
    /** 步骤结束时播报的语音。 */
    val endVoice: String = "",
    /** 跳过该步骤时播报的语音。 */
    val skipVoice: String = "",
    val backgroundVoiceId: String? = null,
    /** 步骤固定速度；无则 null。 */
    val fixedSpeed: Double? = null,
    /** 心率区间上下界；无则 null。 */
    val hrUpperBound: Int? = null,
    val hrLowerBound: Int? = null,
)
