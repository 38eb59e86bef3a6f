/*
 * Adapts TreadmillDeepAssessmentCoordinator to the HeartDeepAssessmentEngine interface. The
 * coordinator is built once from the config's user, device and parameter info. Reset, parameter
 * updates and ticks are forwarded to it, so its state carries across ticks until reset, and each
 * tick's result is wrapped in HeartDeepAssessmentEngineResult.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentCoordinator
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentInput
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo

/**
 * [HeartDeepAssessmentEngine] 的默认内部实现，内部持有 [TreadmillDeepAssessmentCoordinator]。
 */
internal class DefaultHeartDeepAssessmentEngine(
    config: HeartDeepAssessmentEngineConfig,
) : HeartDeepAssessmentEngine {
    private val coordinator = TreadmillDeepAssessmentCoordinator(
        userInfo = config.userInfo,
        deviceInfo = config.deviceInfo,
        parametersInfo = config.parametersInfo,
    )

    override fun reset() {
        coordinator.reset()
    }

    override fun updateParameters(parametersInfo: TreadmillDeepAssessmentParametersInfo) {
        coordinator.updateParameters(parametersInfo)
    }

    override fun onTick(input: TreadmillDeepAssessmentInput): HeartDeepAssessmentEngineResult {
        return HeartDeepAssessmentEngineResult(
            result = coordinator.onTick(input),
        )
    }
}
