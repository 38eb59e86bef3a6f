/*
 * Adapts a BikePredictiveCoordinator to the HeartNormalCourseEngine interface for bicycles. Reset
 * and acceptance calls pass straight through to the coordinator. Each tick unwraps the bicycle
 * input and wraps the coordinator's result together with its diagnostics. A parameter update swaps
 * in a new coordinator.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveCoordinator

internal class PredictiveBikeNormalCourseEngine(
    private val config: BicycleHeartNormalCourseEngineConfig,
) : HeartNormalCourseEngine {
    override val deviceType = HeartAlgorithmDeviceType.BICYCLE

    private var coordinator = BikePredictiveCoordinator(
        config.userInfo,
        config.deviceInfo,
        config.predictiveParameters,
    )

    override fun reset() {
        coordinator.reset()
    }

    override fun recordControlAcceptance(accepted: Boolean) {
        coordinator.recordControlAcceptance(accepted)
    }

    override fun updateParameters(update: HeartNormalCourseParametersUpdate) {
        // Only predictive updates are accepted; any other update type throws
        // IllegalArgumentException before the current coordinator is touched.
        val value = (update as? BikePredictiveNormalCourseParametersUpdate) ?: throw IllegalArgumentException(
            "BikePredictive requires predictive parameters; PID parameters cannot be applied",
        )
        // Replacing the coordinator discards any state it built up, so the new parameters start
        // from a fresh coordinator rather than being merged in.
        coordinator = BikePredictiveCoordinator(
            config.userInfo,
            config.deviceInfo,
            value.parameters,
        )
    }

    override fun onTick(input: HeartNormalCourseEngineInput): HeartNormalCourseEngineResult {
        require(input is BicycleHeartNormalCourseEngineInput)
        val result = coordinator.onTick(input.input)
        // Diagnostics are read after onTick has run, and a null result is passed on with absent
        // set to true instead of raising.
        return BicycleHeartNormalCourseEngineResult(
            result = result,
            diagnostics = coordinator.diagnostics,
            absent = result == null,
        )
    }
}
