/*
 * Wraps a treadmill PID coordinator result so it can be handled as a general engine result, with
 * the version, diagnostics and stop request carried alongside. The notice codes and mode flags
 * come straight from the wrapped result.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidCoordinatorResult

/** 跑步机 PID 引擎结果。 */
data class TreadmillHeartNormalCourseEngineResult(
    val result: TreadmillPidCoordinatorResult,
    val algorithmVersion: String? = null,
    val diagnostics: Any? = null,
    val stopRequested: Boolean = false,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL,
) : HeartNormalCourseEngineResult {
    /**
     * These getters store nothing of their own and read the wrapped result on every access.
     */
    override val noticeCodes: List<Int> get() = result.noticeCodes
    override val inSafeMode: Boolean get() = result.inSafeMode
    override val inUserManualMode: Boolean get() = result.inUserManualMode
    override val inAlgorithmMode: Boolean get() = result.inAlgorithmMode
}
