package dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * 统一算法返回结果
 */
data class HeartNormalCourseAlgorithmResult(
    val deviceType: HeartAlgorithmDeviceType,
    // --- 核心状态标志 ---
    val noticeCodes: List<Int>,
    val noticeCodeStrings: List<String> = emptyList(),

    val courseEventCodeStrings: List<String> = emptyList(),

    val inSafeMode: Boolean,
    val inUserManualMode: Boolean,
    val inAlgorithmMode: Boolean,
    val shouldOutputControl: Boolean,
    // --- 辅助信息 ---
    val mode: Int? = null,

    val algorithmVersion: String? = null,
    val diagnostics: Any? = null,

    val stopRequested: Boolean = false,

    // --- 算法输出 ---
    val resistanceOutput: Int? = null,
    val speedOutput: Double? = null,
    val inclineOutput: Int? = null,
    val rpmMinOutput: Int? = null,
    val rpmMaxOutput: Int? = null
)
