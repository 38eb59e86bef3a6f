/*
 * Adapts treadmill and bicycle heart-rate assessment requests to one shared engine and flattens
 * its device-specific results into one common result type. create dispatches on the concrete
 * config subtype: it logs, starts data collection, builds the matching engine config and wraps the
 * created engine. tick converts each facade input into the device's assessment input, runs the
 * engine, maps the engine result, logs it and records the evaluation. Per-instance state is the
 * engine and the course broadcast text map, which tick reads on every call. Any unhandled subtype
 * of config, update, input or engine result ends in error, which throws IllegalStateException.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentInput
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentInput
import com.v.log.util.logD

/**
 * The constructor is private, so instances come only from create, which also logs and starts data
 * collection before the engine exists.
 */
class HeartAssessmentFacade private constructor(
    private val engine: HeartAssessmentEngine
) {
    companion object {
        /**
         * Shared tag for every log line written by this class.
         */
        private const val ALGORITHM_LOG_TAG = "HeartAlgorithm"

        /**
         * Steps run in a fixed order: log the config, start data collection, build the engine
         * config, then create the engine. An unsupported config is still logged by the first when
         * before the second when throws, so no data collection is started for it.
         */
        fun create(config: HeartAssessmentFacadeConfig): HeartAssessmentFacade {
            when (config) {
                is TreadmillHeartAssessmentFacadeConfig -> logD(
                    "init=UserInfo=${config.userInfo}, DeviceInfo=${config.deviceInfo}, ParametersInfo=${config.parametersInfo}",
                    ALGORITHM_LOG_TAG
                )
                is BicycleHeartAssessmentFacadeConfig -> logD(
                    "init=UserInfo=${config.userInfo}, DeviceInfo=${config.deviceInfo}, ParametersInfo=${config.parametersInfo}",
                    ALGORITHM_LOG_TAG
                )
                else -> logD("init=config=$config", ALGORITHM_LOG_TAG)
            }
            val engineConfig: HeartAssessmentEngineConfig = when (config) {
                is TreadmillHeartAssessmentFacadeConfig -> {
                    // The min and max entries are the list's first and last elements, which equal
                    // its extremes only when the list is sorted ascending. For example,
                    // inclineList [0, 5, 10] gives inclineMin 0 and inclineMax 10. An empty
                    // inclineList gives 0 for both, and an empty speedList gives 0.0 for both.
                    AlgorithmDataCollector.startIfNeeded(
                        algorithmType = "treadmillAssessment",
                        userInfo = config.userInfo,
                        sportDevice = config.deviceInfo,
                        initialInfo = mapOf(
                            "age" to config.userInfo.age,
                            "gender" to config.userInfo.gender,
                            "height" to config.userInfo.height,
                            "weight" to config.userInfo.weight,
                            "hrMax" to config.userInfo.hrMax,
                            "hrRest" to config.userInfo.hrRest,
                            "inclineList" to config.deviceInfo.inclineList,
                            "inclineMin" to (config.deviceInfo.inclineList.firstOrNull() ?: 0),
                            "inclineMax" to (config.deviceInfo.inclineList.lastOrNull() ?: 0),
                            "angleList" to config.deviceInfo.angleList,
                            "speedMin" to (config.deviceInfo.speedList.firstOrNull() ?: 0.0),
                            "speedMax" to (config.deviceInfo.speedList.lastOrNull() ?: 0.0)
                        ),
                        parametersInfo = config.parametersInfo
                    )
                    // The engine config carries the same user, device and parameter objects that
                    // were passed to data collection.
                    TreadmillHeartAssessmentEngineConfig(
                        userInfo = config.userInfo,
                        deviceInfo = config.deviceInfo,
                        parametersInfo = config.parametersInfo
                    )
                }
                is BicycleHeartAssessmentFacadeConfig -> {
                    // Bicycle counterpart of the treadmill branch. For example, resistanceList [2,
                    // 4, 8] gives resistanceMin 2 and resistanceMax 8, and an empty list gives 0
                    // for both.
                    AlgorithmDataCollector.startIfNeeded(
                        algorithmType = "bikeAssessment",
                        userInfo = config.userInfo,
                        sportDevice = config.deviceInfo,
                        initialInfo = mapOf(
                            "age" to config.userInfo.age,
                            "gender" to config.userInfo.gender,
                            "height" to config.userInfo.height,
                            "weight" to config.userInfo.weight,
                            "hrMax" to config.userInfo.hrMax,
                            "hrRest" to config.userInfo.hrRest,
                            "resistanceList" to config.deviceInfo.resistanceList,
                            "resistanceMin" to (config.deviceInfo.resistanceList.firstOrNull() ?: 0),
                            "resistanceMax" to (config.deviceInfo.resistanceList.lastOrNull() ?: 0),
                            "powerList" to config.deviceInfo.powerList
                        ),
                        parametersInfo = config.parametersInfo
                    )
                    BicycleHeartAssessmentEngineConfig(
                        userInfo = config.userInfo,
                        deviceInfo = config.deviceInfo,
                        parametersInfo = config.parametersInfo
                    )
                }
                else -> error("Unsupported assessment facade config: $config")
            }
            return HeartAssessmentFacade(HeartAssessmentEngine.create(engineConfig))
        }
    }

    /**
     * Starts empty, so course event strings are built with no texts until bindCourseBroadcastTexts
     * is called.
     */
    private var courseBroadcastTexts: Map<Int, String> = emptyMap()

    /**
     * Only the engine is reset; the bound course broadcast texts survive a reset.
     */
    fun reset() {
        engine.reset()
    }

    /**
     * Replaces the whole map rather than merging, and takes effect from the next tick.
     */
    fun bindCourseBroadcastTexts(texts: Map<Int, String>) {
        courseBroadcastTexts = texts
    }

    fun updateParameters(update: HeartAssessmentFacadeParametersUpdate) {
        // The second element of the pair is used only for logging. An unsupported update throws
        // before anything is logged or sent to the engine.
        val (engineUpdate: HeartAssessmentParametersUpdate, parametersInfo: Any) = when (update) {
            is TreadmillHeartAssessmentFacadeParametersUpdate -> {
                TreadmillHeartAssessmentParametersUpdate(update.parametersInfo) to update.parametersInfo
            }
            is BicycleHeartAssessmentFacadeParametersUpdate -> {
                BicycleHeartAssessmentParametersUpdate(update.parametersInfo) to update.parametersInfo
            }
            else -> error("Unsupported assessment parameters update: $update")
        }
        logD("updateParameters=$parametersInfo", ALGORITHM_LOG_TAG)
        engine.updateParameters(engineUpdate)
    }

    /**
     * The branch that maps the result is chosen by the engine result's subtype, not by the input's
     * subtype. The facade input and the mapped result are then passed to recordEvaluation.
     */
    fun tick(input: HeartAssessmentFacadeInput): HeartAssessmentFacadeResult {
        val (engineInput: HeartAssessmentEngineInput, assessmentInput: Any) = when (input) {
            is TreadmillHeartAssessmentFacadeInput -> {
                // Besides renaming sectionId to section and heartRate to hr, this reads the
                // incline, speed and manual-override values from the input's snapshot; lessonSpeed
                // comes from the input itself.
                val treadmillInput = TreadmillAssessmentInput(
                    phaseDuration = input.phaseDuration,
                    phase = input.phase,
                    section = input.sectionId,
                    skipWarmUp = input.skipWarmUp,
                    timeStamp = input.timeStamp,
                    deviceConnectionError = input.deviceConnectionError,
                    pauseDuration = input.pauseDuration,
                    hr = input.heartRate,
                    inclineInput = input.snapshot.inclineInput,
                    speedInput = input.snapshot.speedInput,
                    lessonSpeed = input.lessonSpeed,
                    userManualIncline = input.snapshot.userManualIncline,
                    userManualSpeed = input.snapshot.userManualSpeed,
                    userStop = input.userStop,
                    phaseStatus = input.phaseStatus,
                    extendPhasePeriod = input.extendPhasePeriod,
                    extendPhaseStatus = input.extendPhaseStatus,
                    finalPhase = input.finalPhase
                )
                // The raw treadmill input is kept alongside the engine wrapper so it can be
                // logged.
                TreadmillHeartAssessmentEngineInput(input = treadmillInput) to treadmillInput
            }
            is BicycleHeartAssessmentFacadeInput -> {
                // The rpm, resistance and manual flag are read from the snapshot, while the rpm
                // limits come directly from the input.
                val bicycleInput = BicycleAssessmentInput(
                    phaseDuration = input.phaseDuration,
                    phase = input.phase,
                    section = input.sectionId,
                    skipWarmUp = input.skipWarmUp,
                    timeStamp = input.timeStamp,
                    deviceConnectionError = input.deviceConnectionError,
                    pauseDuration = input.pauseDuration,
                    hr = input.heartRate,
                    rpm = input.snapshot.rpm,
                    rpmMinInput = input.rpmMinInput,
                    rpmMaxInput = input.rpmMaxInput,
                    resistanceInput = input.snapshot.resistanceInput,
                    userManual = input.snapshot.userManual,
                    userStop = input.userStop,
                    phaseStatus = input.phaseStatus,
                    extendPhasePeriod = input.extendPhasePeriod,
                    extendPhaseStatus = input.extendPhaseStatus,
                    finalPhase = input.finalPhase
                )
                BicycleHeartAssessmentEngineInput(input = bicycleInput) to bicycleInput
            }
            else -> error("Unsupported assessment facade input: $input")
        }
        logD("input=$assessmentInput", ALGORITHM_LOG_TAG)
        val result = engine.onTick(engineInput)
        val output: Pair<HeartAssessmentFacadeResult, String> = when (result) {
            is TreadmillHeartAssessmentEngineResult -> {
                // output holds the algorithm's raw values; its flag field equal to 1 is the only
                // case that sets shouldOutputControl.
                val flag = result.result.output
                // Negative outputs become null, so a speedOutput of -1.0 maps to null while 0.0
                // stays 0.0. Null phase or calculation lists become empty lists. speedCalculation
                // is the last calculated speed, or null when that list is null or empty. The
                // fields that do not apply to a treadmill are resistanceOutput, set to null, and
                // powerPhase, set to an empty list.
                val facadeResult = HeartAssessmentFacadeResult(
                    deviceType = result.deviceType,
                    noticeCodes = result.noticeCodes,
                    noticeCodeStrings = HeartAssessmentNoticeMapper.describeNoticeCodes(
                        deviceType = result.deviceType,
                        noticeCodes = result.noticeCodes
                    ),
                    courseEventCodeStrings = HeartAssessmentNoticeMapper.describeCourseEventCodes(
                        deviceType = result.deviceType,
                        noticeCodes = result.noticeCodes,
                        courseBroadcastTexts = courseBroadcastTexts
                    ),
                    shouldOutputControl = flag.flag == 1,
                    resistanceOutput = null,
                    speedOutput = flag.speedOutput.takeIf { it >= 0.0 },
                    inclineOutput = flag.inclineOutput.takeIf { it >= 0 },
                    heartRates = flag.hrPhaseMean ?: emptyList(),
                    powerPhase = emptyList(),
                    extendTime = flag.extendTime,
                    speedCalculation = flag.speedCalculation?.lastOrNull(),
                    speedList = (flag.speedCalculation ?: emptyList()),
                    angleList = (flag.angleCalculation ?: emptyList())
                )
                // This string is built only for the log line and carries raw values, including
                // negatives that the result turns into null.
                facadeResult to "TreadmillAssessmentOutput(Flag=${flag.flag}, SpeedOutput=${flag.speedOutput}, InclineOutput=${flag.inclineOutput}, ExtendTime=${flag.extendTime}, NoticeMsg=${facadeResult.noticeCodeStrings}, HrPhaseMean=${flag.hrPhaseMean}, SpeedCalculation=${flag.speedCalculation}, HrMean=${flag.hrMean})"
            }
            is BicycleHeartAssessmentEngineResult -> {
                val flag = result.result.output
                // A negative resistanceOutput becomes null, and the treadmill-only fields are set
                // to null. speedList and angleList are not passed, so they take the result type's
                // defaults.
                val facadeResult = HeartAssessmentFacadeResult(
                    deviceType = result.deviceType,
                    noticeCodes = result.noticeCodes,
                    noticeCodeStrings = HeartAssessmentNoticeMapper.describeNoticeCodes(
                        deviceType = result.deviceType,
                        noticeCodes = result.noticeCodes
                    ),
                    courseEventCodeStrings = HeartAssessmentNoticeMapper.describeCourseEventCodes(
                        deviceType = result.deviceType,
                        noticeCodes = result.noticeCodes,
                        courseBroadcastTexts = courseBroadcastTexts
                    ),
                    shouldOutputControl = flag.flag == 1,
                    resistanceOutput = flag.resistanceOutput.takeIf { it >= 0 },
                    speedOutput = null,
                    inclineOutput = null,
                    heartRates = flag.hrPhaseMean ?: emptyList(),
                    powerPhase = flag.powerPhase ?: emptyList(),
                    extendTime = flag.extendTime,
                    speedCalculation = null
                )
                facadeResult to "BicycleAssessmentOutput(Flag=${flag.flag}, ResistanceOutput=${flag.resistanceOutput}, ExtendTime=${flag.extendTime}, NoticeMsg=${facadeResult.noticeCodeStrings}, HrPhaseMean=${flag.hrPhaseMean}, PowerPhase=${flag.powerPhase}, HrMean=${flag.hrMean}, HrMax=${flag.hrMax}, HighHrPercentage=${flag.highHrPercentage})"
            }
            else -> error("Unsupported assessment engine result: $result")
        }
        // The log shows the raw engine values next to the mapped course event strings.
        logD("output=${output.second}, courseEventCodeStrings=${output.first.courseEventCodeStrings}", ALGORITHM_LOG_TAG)
        // Recording happens after logging and before returning, so an exception inside
        // recordEvaluation stops the result from being returned.
        AlgorithmDataCollector.recordEvaluation(input = input, output = output.first)
        return output.first
    }
}
