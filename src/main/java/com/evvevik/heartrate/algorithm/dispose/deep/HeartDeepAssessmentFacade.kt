/*
 * Sits between callers and HeartDeepAssessmentEngine. create logs the configuration, starts data
 * collection and builds the engine, and tick is then called repeatedly. Each tick copies the
 * caller's input into a TreadmillDeepAssessmentInput, runs the engine, and turns its raw output
 * into a HeartDeepAssessmentFacadeResult with readable notice messages, nullable speed and
 * incline, and empty lists where values are missing. The input and output of each tick are logged
 * under one tag and passed to AlgorithmDataCollector. The engine is the facade's only state, and
 * reset and updateParameters forward to it.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentInput
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo
import com.v.log.util.log

class HeartDeepAssessmentFacade private constructor(
    private val engine: HeartDeepAssessmentEngine
) {

    companion object {
        private const val ALGORITHM_LOG_TAG = "HeartAlgorithmDeep"

        /**
         * The summary map takes the speed and incline minimum and maximum from the first and last
         * list entries, and uses 0 for an empty list; for example, speedList [1.0, 2.5, 12.0]
         * gives speedMin 1.0 and speedMax 12.0.
         */
        fun create(config: HeartDeepAssessmentFacadeConfig): HeartDeepAssessmentFacade {
            log("init=UserInfo=${config.userInfo}, DeviceInfo=${config.deviceInfo}, ParametersInfo=${config.parametersInfo}",
                tag = ALGORITHM_LOG_TAG)
            // Called before the engine is built, so the collector receives the session's user,
            // device and parameters before any tick records an evaluation.
            AlgorithmDataCollector.startIfNeeded(
                "treadmillDeepAssessment", config.userInfo, config.deviceInfo,
                mapOf(
                    "age" to config.userInfo.age,
                    "gender" to config.userInfo.gender,
                    "height" to config.userInfo.height,
                    "weight" to config.userInfo.weight,
                    "hrMax" to config.userInfo.hrMax,
                    "hrRest" to config.userInfo.hrRest,
                    "inclineList" to config.deviceInfo.inclineList,
                    "inclineAngleTable" to config.deviceInfo.inclineAngleTable,
                    "speedMin" to (config.deviceInfo.speedList.firstOrNull() ?: 0.0),
                    "speedMax" to (config.deviceInfo.speedList.lastOrNull() ?: 0.0),
                    "inclineMin" to (config.deviceInfo.inclineList.firstOrNull() ?: 0),
                    "inclineMax" to (config.deviceInfo.inclineList.lastOrNull() ?: 0),
                ),
                config.parametersInfo
            )
            return HeartDeepAssessmentFacade(
                engine = HeartDeepAssessmentEngine.create(
                    HeartDeepAssessmentEngineConfig(
                        userInfo = config.userInfo,
                        deviceInfo = config.deviceInfo,
                        parametersInfo = config.parametersInfo
                    )
                )
            )
        }
    }

    /**
     * Only delegates, because the engine holds all the mutable state.
     */
    fun reset() {
        engine.reset()
    }

    /**
     * Logs the new parameters, then hands them to the engine without rebuilding it.
     */
    fun updateParameters(parametersInfo: TreadmillDeepAssessmentParametersInfo) {
        log("updateParameters=$parametersInfo", tag = ALGORITHM_LOG_TAG)
        engine.updateParameters(parametersInfo)
    }

    fun tick(input: HeartDeepAssessmentFacadeInput): HeartDeepAssessmentFacadeResult {
        input.run {
            // Some field names change here: sectionId becomes section and heartRate becomes hr,
            // and the incline, speed and manual values are read from snapshot.
            val newInput = TreadmillDeepAssessmentInput(
                phaseDuration = phaseDuration,
                phase = phase,
                section = sectionId,
                skipWarmUp = skipWarmUp,
                timeStamp = timeStamp,
                deviceConnectionError = deviceConnectionError,
                hr = heartRate,
                inclineInput = snapshot.inclineInput,
                speedInput = snapshot.speedInput,
                lessonSpeed = lessonSpeed,
                userManualIncline = snapshot.userManualIncline,
                userManualSpeed = snapshot.userManualSpeed,
                userStop = userStop,
                phaseStatus = phaseStatus,
                finalPhase = finalPhase,
            )

            log("input=$newInput", tag = ALGORITHM_LOG_TAG)
            val result = engine.onTick(newInput)
            // The raw output sits on the wrapped coordinator result, while the notice codes and
            // flags come through the engine result's pass-through properties.
            val rawOutput = result.result.output
            val noticeCodes = result.noticeCodes
            // Readable messages for the same codes, kept in the result alongside the raw codes.
            val noticeMessages = HeartDeepAssessmentNoticeMapper.describeNoticeCodes(result.noticeCodes)
            // shouldOutputControl is true only when flag equals exactly 1. A speed of -1 becomes
            // null, but 0 stays 0 because the check is >= 0. Null lists from the engine become
            // empty lists.
            val newOutput = HeartDeepAssessmentFacadeResult(
                noticeCodes = noticeCodes,
                noticeCodeStrings = noticeMessages,
                finished = result.finished,
                hasResult = result.hasResult,
                shouldOutputControl = rawOutput.flag == 1,
                // Negative speed/incline outputs mean "no value"
                speedOutput = rawOutput.speedOutput.takeIf { it >= 0 },
                inclineOutput = rawOutput.inclineOutput.takeIf { it >= 0 },
                heartRates = rawOutput.hrPhaseMean ?: emptyList(),
                heartRatePercents = rawOutput.hrPhasePercent ?: emptyList(),
                speedList = rawOutput.speedList ?: emptyList(),
                angleList = rawOutput.angleList ?: emptyList(),
                speedCalculation = rawOutput.speedCalculation,
                calculation = result.result.latestCalculationOutput?.toFacadeCalculation()
            )

            // Logs the raw speed and incline, so a negative value appears here even though the
            // returned result holds null.
            log(
                "output=TreadmillDeepAssessmentOutput(Flag=${rawOutput.flag}, " +
                        "SpeedOutput=${rawOutput.speedOutput}, InclineOutput=${rawOutput.inclineOutput}, " +
                        "NoticeMsg=${newOutput.noticeCodeStrings}, HrPhaseMean=${rawOutput.hrPhaseMean}, HrPhasePercent=${rawOutput.hrPhasePercent}, " +
                        "SpeedList=${rawOutput.speedList}, AngleList=${rawOutput.angleList}, " +
                        "SpeedCalculation=${rawOutput.speedCalculation})",
                tag = ALGORITHM_LOG_TAG
            )
            // Records the caller's facade input (the receiver of run) together with the converted
            // result, after logging and before returning.
            AlgorithmDataCollector.recordEvaluation(this, newOutput)
            return newOutput
        }
    }
}
