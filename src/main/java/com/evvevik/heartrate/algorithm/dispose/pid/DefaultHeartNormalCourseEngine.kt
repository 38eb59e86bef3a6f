/*
 * Builds one PID coordinator, treadmill or bicycle, from the subtype of the config it receives. It
 * then routes reset, parameter updates, scene changes and per-tick inputs to that coordinator.
 * Updates and inputs are checked against the engine's device type before dispatch. Each tick's
 * output is wrapped in the matching device result type, and the coordinator that was not chosen
 * stays null.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidCoordinator
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidCoordinator

internal class DefaultHeartNormalCourseEngine(
    config: HeartNormalCourseEngineConfig,
) : HeartNormalCourseEngine {
    override val deviceType: HeartAlgorithmDeviceType = config.deviceType
    private val treadmillCoordinator: TreadmillPidCoordinator?
    private val bicycleCoordinator: BicyclePidCoordinator?

    init {
        // Both vals are assigned on each branch. Any other config subtype throws, so construction
        // fails instead of leaving an engine with no coordinator.
        when (config) {
            is TreadmillHeartNormalCourseEngineConfig -> {
                treadmillCoordinator = TreadmillPidCoordinator(
                    config.userInfo,
                    config.deviceInfo,
                    config.scene,
                    config.climbParametersInfo,
                    config.flatMixedParametersInfo
                )
                bicycleCoordinator = null
            }

            is BicycleHeartNormalCourseEngineConfig -> {
                treadmillCoordinator = null
                bicycleCoordinator = BicyclePidCoordinator(
                    config.userInfo,
                    config.deviceInfo,
                    config.parametersInfo
                )
            }

            else -> error("Unsupported pid config: ${config::class.java.simpleName}")
        }
    }

    override fun reset() {
        // Dispatch goes by deviceType, so the null-safe call only does work when that type agrees
        // with the coordinator built in init.
        when (deviceType) {
            HeartAlgorithmDeviceType.TREADMILL -> treadmillCoordinator?.reset()
            HeartAlgorithmDeviceType.BICYCLE -> bicycleCoordinator?.reset()
            else -> Unit
        }
    }

    override fun updateParameters(update: HeartNormalCourseParametersUpdate) {
        require(update.deviceType == deviceType) {
            "Pid update deviceType ${update.deviceType} does not match engine $deviceType"
        }
        when (update) {
            is TreadmillHeartNormalCourseParametersUpdate -> {
                // Each half of a treadmill update is optional, and a null half leaves that
                // parameter set unchanged. On an engine without a treadmill coordinator the update
                // is ignored.
                update.climbParametersInfo?.let { treadmillCoordinator?.updateClimbParameters(it) }
                update.flatMixedParametersInfo?.let { treadmillCoordinator?.updateFlatMixedParameters(it) }
            }

            is BicycleHeartNormalCourseParametersUpdate -> bicycleCoordinator?.updateParameters(update.parametersInfo)
            else -> error("Unsupported pid update: ${update::class.java.simpleName}")
        }
    }

    override fun updateScene(scene: Int) {
        // Only the treadmill coordinator takes a scene, so on a bicycle engine this does nothing.
        treadmillCoordinator?.updateScene(scene)
    }

    override fun onTick(input: HeartNormalCourseEngineInput): HeartNormalCourseEngineResult {
        require(input.deviceType == deviceType) {
            "Pid input deviceType ${input.deviceType} does not match engine $deviceType"
        }
        return when (input) {
            is TreadmillHeartNormalCourseEngineInput -> {
                // This throws if a treadmill input reaches an engine whose treadmill coordinator
                // was never built.
                val result = requireNotNull(treadmillCoordinator).onTick(input.input)
                TreadmillHeartNormalCourseEngineResult(result)
            }

            is BicycleHeartNormalCourseEngineInput -> {
                val result = requireNotNull(bicycleCoordinator).onTick(input.input)
                BicycleHeartNormalCourseEngineResult(result)
            }

            else -> error("Unsupported pid input: ${input::class.java.simpleName}")
        }
    }
}
