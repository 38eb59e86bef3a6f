/*
 * Wraps a treadmill coordinator result and, on each access, reads its notice codes, finished flag
 * and hasResult flag straight from the wrapped result.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentCoordinatorResult

data class HeartDeepAssessmentEngineResult(
    val result: TreadmillDeepAssessmentCoordinatorResult
) {
    val noticeCodes: List<Int>
        get() = result.noticeCodes

    val finished: Boolean
        get() = result.finished

    val hasResult: Boolean
        get() = result.hasResult
}
