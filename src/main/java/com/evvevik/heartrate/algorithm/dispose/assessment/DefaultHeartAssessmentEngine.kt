/*
 * Routes assessment calls to one device-specific coordinator, chosen once from the concrete config
 * type. The constructor builds either a treadmill or a bicycle coordinator and leaves the other
 * null. Any other config type throws IllegalStateException. Each later call (reset,
 * updateParameters, onTick) checks or switches on deviceType, then dispatches to the coordinator
 * that was built. onTick also wraps that coordinator's result in the matching engine result type.
 * updateParameters and onTick reject a deviceType that differs from the engine's with
 * IllegalArgumentException.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentCoordinator
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentCoordinator

internal class DefaultHeartAssessmentEngine(
    config: HeartAssessmentEngineConfig,
) : HeartAssessmentEngine {

    override val deviceType: HeartAlgorithmDeviceType = config.deviceType

    /**
     * At most one of these is non-null after init; each when branch assigns both vals, and the
     * else branch throws before either is set.
     */
    private val treadmillCoordinator: TreadmillAssessmentCoordinator?
    private val bicycleCoordinator: BicycleAssessmentCoordinator?

    init {
        when (config) {
            is TreadmillHeartAssessmentEngineConfig -> {
                treadmillCoordinator = TreadmillAssessmentCoordinator(
                    config.userInfo,
                    config.deviceInfo,
                    config.parametersInfo,
                )
                bicycleCoordinator = null
            }

            is BicycleHeartAssessmentEngineConfig -> {
                treadmillCoordinator = null
                bicycleCoordinator = BicycleAssessmentCoordinator(
                    config.userInfo,
                    config.deviceInfo,
                    config.parametersInfo,
                )
            }

            else -> error("Unsupported assessment config: ${config::class.java.simpleName}")
        }
    }

    override fun reset() {
        // Switches on the stored deviceType, not on which coordinator exists; any other device
        // type does nothing.
        when (deviceType) {
            HeartAlgorithmDeviceType.TREADMILL -> treadmillCoordinator?.reset()
            HeartAlgorithmDeviceType.BICYCLE -> bicycleCoordinator?.reset()
            else -> Unit
        }
    }

    override fun updateParameters(update: HeartAssessmentParametersUpdate) {
        // Throws IllegalArgumentException before any dispatch, for example when a bicycle update
        // reaches a treadmill engine.
        require(update.deviceType == deviceType) {
            "Assessment update deviceType ${update.deviceType} does not match engine $deviceType"
        }
        when (update) {
            is TreadmillHeartAssessmentParametersUpdate -> {
                treadmillCoordinator?.updateParameters(update.parametersInfo)
            }

            is BicycleHeartAssessmentParametersUpdate -> {
                bicycleCoordinator?.updateParameters(update.parametersInfo)
            }

            else -> error("Unsupported assessment update: ${update::class.java.simpleName}")
        }
    }

    override fun onTick(input: HeartAssessmentEngineInput): HeartAssessmentEngineResult {
        require(input.deviceType == deviceType) {
            "Assessment input deviceType ${input.deviceType} does not match engine $deviceType"
        }
        return when (input) {
            is TreadmillHeartAssessmentEngineInput -> {
                // requireNotNull throws IllegalArgumentException if init did not build the
                // treadmill coordinator.
                val result = requireNotNull(treadmillCoordinator).onTick(input.input)
                TreadmillHeartAssessmentEngineResult(result)
            }

            is BicycleHeartAssessmentEngineInput -> {
                val result = requireNotNull(bicycleCoordinator).onTick(input.input)
                BicycleHeartAssessmentEngineResult(result)
            }

            else -> error("Unsupported assessment input: ${input::class.java.simpleName}")
        }
    }
}
