/*
 * Adapts treadmill and bicycle heart-rate course inputs to one shared engine and turns the
 * engine's results into a single HeartNormalCourseAlgorithmResult. create logs the chosen
 * algorithm, starts AlgorithmDataCollector and then builds the engine. Each tick then builds a
 * device-specific PID input and logs it, runs engine.onTick under a timer, maps the result with
 * notice and course-event texts, logs it and hands the input and output to telemetry. The facade
 * itself holds only the bound broadcast-text map and a trace; all other state lives in the engine.
 * Treadmill ticks also emit trace events for input, output, control acceptance and tick end.
 */
package dispose.pid

import com.evvevik.common.CommonApp
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.HeartControlTrace
import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidInput
import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveConfig
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartAssets
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartControllerOutput
import com.evvevik.heartrate.algorithm.device.treadmill.inclineheart.TreadmillInclineHeartParameters
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidInput
import com.evvevik.heartrate.algorithm.dispose.pid.BicycleHeartNormalCourseEngineConfig
import com.evvevik.heartrate.algorithm.dispose.pid.BicycleHeartNormalCourseEngineInput
import com.evvevik.heartrate.algorithm.dispose.pid.BicycleHeartNormalCourseEngineResult
import com.evvevik.heartrate.algorithm.dispose.pid.HeartControlTelemetryBoundary
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseEngine
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNoticeMapper
import com.evvevik.heartrate.algorithm.dispose.pid.TreadmillHeartNormalCourseEngineConfig
import com.evvevik.heartrate.algorithm.dispose.pid.TreadmillHeartNormalCourseEngineInput
import com.evvevik.heartrate.algorithm.dispose.pid.TreadmillHeartNormalCourseEngineResult
import com.v.log.util.logD

private const val DEFAULT_PREDICTION_TIME_LENGTH = 30

/**
 * 格式化预测列表：全为 0 时压缩为 "[0 x n]" / "[0.0 x n]"，否则原样输出。
 */
internal fun <T : Number> formatPredictedList(list: List<T>): String {
    // An empty list returns "[]" here because all() on an empty list is true, so without this
    // check first() below would throw NoSuchElementException.
    if (list.isEmpty()) return "[]"
    // Each value is compared as a Double, so Int 0, Float 0f and Double 0.0 all count as zero.
    val allZero = list.all { it.toDouble() == 0.0 }
    // The zero label follows only the first element's type: listOf(0, 0, 0) gives "[0 x 3]",
    // listOf(0.0, 0.0) gives "[0.0 x 2]", and listOf(0, 1.5) is not all zero, so it prints through
    // toString as "[0, 1.5]".
    return if (allZero) "[${if (list.first() is Double || list.first() is Float) "0.0" else "0"} x ${list.size}]"
    else list.toString()
}

/**
 * Wraps one engine built by create; the constructor is private, so create is the only way to get
 * an instance.
 */
class HeartNormalCourseFacade private constructor(
    private val engine: HeartNormalCourseEngine,
) {
    /**
     * bindCourseBroadcastTexts replaces this map as a whole, and every tick reads it to build
     * courseEventCodeStrings; until it is bound the map is empty, and a new map only affects ticks
     * that run after the call.
     */
    private var courseBroadcastTexts: Map<Int, String> = emptyMap()
    /**
     * Receives the treadmill-only events from tick and recordControlAcceptance; bicycle runs add
     * nothing to it.
     */
    private val trace = HeartControlTrace("normal_course_facade")

    fun bindCourseBroadcastTexts(texts: Map<Int, String>) {
        courseBroadcastTexts = texts
    }

    /**
     * Only forwards the scene to the engine; the log names in tick come from the scene carried by
     * each input and each result, not from this call.
     */
    fun updateScene(scene: Int) {
        engine.updateScene(scene)
    }

    fun recordControlAcceptance(accepted: Boolean) {
        // Only treadmill engines get a trace event, but the acceptance is forwarded to the engine
        // for every device type.
        if (engine.deviceType == HeartAlgorithmDeviceType.TREADMILL) {
            trace.event("control_acceptance", "accepted=$accepted")
        }
        engine.recordControlAcceptance(accepted)
    }

    fun close() {
        engine.close()
    }

    fun invalidatePendingDecisions() {
        engine.invalidatePendingDecisions()
    }

    /**
     * Returns null only when the bicycle engine reports an absent result; in that case no output
     * is logged, telemetry is skipped and no tick_end event is traced.
     */
    fun tick(input: HeartNormalCourseFacadeInput): HeartNormalCourseAlgorithmResult? {
        // Start time for the totalMs value in the treadmill tick_end event.
        val tickStartNs = System.nanoTime()
        // runtime is nullable, so a missing runtime or heart sample prints as null in the trace
        // instead of failing.
        if (input is TreadmillHeartNormalCourseFacadeInput) {
            trace.event(
                "input",
                "courseSecond=${input.timeStamp} " +
                    "physicalTime=${input.runtime?.physicalTimeSeconds} " +
                    "packet=${input.runtime?.heartSample?.packetId} " +
                    "source=${input.runtime?.heartSample?.source} " +
                    "sampleAge=${input.runtime?.heartSampleAgeSeconds} " +
                    "hr=${input.heartRate} " +
                    "passive=${input.runtime?.passiveObservation}",
            )
        }
        // Each branch returns the engine input paired with a text built from that same PID input,
        // so the logged values are exactly what the engine receives; any other input type throws
        // IllegalStateException from error before the engine runs.
        val (engineInput, inputLogText) = when (input) {
            is TreadmillHeartNormalCourseFacadeInput -> {
                // The arguments are positional, so their order must match TreadmillPidInput's
                // constructor exactly; swapping two arguments of the same type would still
                // compile.
                val pidInput = TreadmillPidInput(
                    input.exerciseMode,
                    input.phase,
                    input.sectionId,
                    input.timeStamp,
                    input.pauseDuration,
                    input.hrBeforePause,
                    input.heartRate,
                    input.snapshot.inclineInput,
                    input.snapshot.speedInput,
                    input.snapshot.userManualIncline,
                    input.snapshot.userManualSpeed,
                    input.targetHrZonePercentage,
                    input.inclineMin,
                    input.inclineMax,
                    input.speedMin,
                    input.speedMax,
                    input.prediction.confidence,
                    input.prediction.timeLength,
                    input.prediction.predictedHeartRates,
                    input.prediction.predictedTimeSeconds,
                    input.prediction.startTimeSeconds,
                    input.prediction.endTimeSeconds,
                    input.scene,
                    input.runtime,
                    input.courseTimeline,
                    input.sectionIndex,
                )
                // Prediction arrays are compacted in the log when every value is zero, for example
                // thirty zero heart rates print as "[0 x 30]".
                val predictedHrText = formatPredictedList(pidInput.predictedHr)
                val predictedTimeStampText = formatPredictedList(pidInput.predictedTimeStamp)
                // Scenes 2 and 3 get the climb label and every other scene gets the flat/mixed
                // label; only the log name changes, and the engine receives the same
                // TreadmillPidInput either way.
                val inputName = if (pidInput.scene != 2 && pidInput.scene != 3) {
                    "TreadmillFlatMixedPidInput"
                } else {
                    "TreadmillClimbPidInput"
                }
                val logText = "$inputName(" +
                    "ExerciseMode=${pidInput.exerciseMode}" +
                    ", Phase=${pidInput.phase}" +
                    ", Section=${pidInput.section}" +
                    ", TimeStamp=${pidInput.timeStamp}" +
                    ", PauseDuration=${pidInput.pauseDuration}" +
                    ", HrBeforePause=${pidInput.hrBeforePause}" +
                    ", Hr=${pidInput.hr}" +
                    ", InclineInput=${pidInput.inclineInput}" +
                    ", SpeedInput=${pidInput.speedInput}" +
                    ", UserManualIncline=${pidInput.userManualIncline}" +
                    ", UserManualSpeed=${pidInput.userManualSpeed}" +
                    ", TargetHrZonePercentage=${pidInput.targetHrZonePercentage}" +
                    ", InclineMin=${pidInput.inclineMin}" +
                    ", InclineMax=${pidInput.inclineMax}" +
                    ", SpeedMin=${pidInput.speedMin}" +
                    ", SpeedMax=${pidInput.speedMax}" +
                    ", PredictionConfidence=${pidInput.predictionConfidence}" +
                    ", PredictionTimeLength=${pidInput.predictionTimeLength}" +
                    ", PredictedHr=$predictedHrText" +
                    ", PredictedTimeStamp=$predictedTimeStampText" +
                    ", PredictionStartTimeStamp=${pidInput.predictionStartTimeStamp}" +
                    ", PredictionEndTimeStamp=${pidInput.predictionEndTimeStamp}" +
                    ", Scene=${pidInput.scene}" +
                    ")"
                val engineInput = TreadmillHeartNormalCourseEngineInput(pidInput)
                engineInput to logText
            }

            is BicycleHeartNormalCourseFacadeInput -> {
                // These arguments are positional too and must follow BicyclePidInput's order; rpm,
                // resistance, the rpm range and the manual flag come from the snapshot, while the
                // resistance and rpm class limits come from the input itself.
                val pidInput = BicyclePidInput(
                    input.phase,
                    input.sectionId,
                    input.timeStamp,
                    input.heartRate,
                    input.snapshot.rpm,
                    input.snapshot.resistanceInput,
                    input.snapshot.rpmMinInput,
                    input.snapshot.rpmMaxInput,
                    input.snapshot.userManual,
                    input.targetHrZonePercentage,
                    input.resistanceMin,
                    input.resistanceMax,
                    input.rpmMinClass,
                    input.rpmMaxClass,
                    input.prediction.confidence,
                    input.prediction.timeLength,
                    input.prediction.predictedHeartRates,
                    input.prediction.predictedTimeSeconds,
                    input.prediction.startTimeSeconds,
                    input.prediction.endTimeSeconds,
                    input.coursePreview,
                )
                val predictedHrText = formatPredictedList(pidInput.predictedHr)
                val predictedTimeStampText = formatPredictedList(pidInput.predictedTimeStamp)
                val logText = "BicyclePidInput(" +
                    "Phase=${pidInput.phase}" +
                    ", Section=${pidInput.section}" +
                    ", TimeStamp=${pidInput.timeStamp}" +
                    ", Hr=${pidInput.hr}" +
                    ", Rpm=${pidInput.rpm}" +
                    ", ResistanceInput=${pidInput.resistanceInput}" +
                    ", RpmMinInput=${pidInput.rpmMinInput}" +
                    ", RpmMaxInput=${pidInput.rpmMaxInput}" +
                    ", UserManual=${pidInput.userManual}" +
                    ", TargetHrZonePercentage=${pidInput.targetHrZonePercentage}" +
                    ", ResistanceMin=${pidInput.resistanceMin}" +
                    ", ResistanceMax=${pidInput.resistanceMax}" +
                    ", RpmMinClass=${pidInput.rpmMinClass}" +
                    ", RpmMaxClass=${pidInput.rpmMaxClass}" +
                    ", PredictionConfidence=${pidInput.predictionConfidence}" +
                    ", PredictionTimeLength=${pidInput.predictionTimeLength}" +
                    ", PredictedHr=$predictedHrText" +
                    ", PredictedTimeStamp=$predictedTimeStampText" +
                    ", PredictionStartTimeStamp=${pidInput.predictionStartTimeStamp}" +
                    ", PredictionEndTimeStamp=${pidInput.predictionEndTimeStamp}" +
                    ")"
                val engineInput = BicycleHeartNormalCourseEngineInput(pidInput)
                engineInput to logText
            }

            else -> error("Unsupported pid facade input: $input")
        }

        "input=$inputLogText".logD(
            tag = ALGORITHM_LOG_TAG,
        )
        // Times engine.onTick alone and converts to fractional milliseconds, for example 2,500,000
        // ns gives 2.5.
        val engineStartNs = System.nanoTime()
        val engineResult = engine.onTick(engineInput)
        val engineElapsedMs = (System.nanoTime() - engineStartNs) / 1e6
        // An absent bicycle result ends the tick early with null, before any mapping, output log
        // or telemetry; treadmill results have no such early return.
        if (engineResult is BicycleHeartNormalCourseEngineResult && engineResult.absent) {
            return null
        }

        // Both branches fill the shared result shape and set the other device's outputs to null;
        // the notice and course-event texts come from the same noticeCodes, and the course-event
        // texts also use the bound broadcast texts.
        val (result, outputLogText) = when (engineResult) {
            is TreadmillHeartNormalCourseEngineResult -> {
                val controllerOutput = engineResult.result.output
                // shouldOutputControl is true only when flag is 1, so any other flag value means
                // no control; negative speed or incline outputs become null while 0 is kept, for
                // example a speed of -1.0 gives null and 0.0 stays 0.0.
                val internalResult = HeartNormalCourseAlgorithmResult(
                    deviceType = engineResult.deviceType,
                    noticeCodes = engineResult.noticeCodes,
                    noticeCodeStrings = HeartNormalCourseNoticeMapper.describeNoticeCodes(
                        engineResult.deviceType,
                        engineResult.noticeCodes,
                    ),
                    courseEventCodeStrings = HeartNormalCourseNoticeMapper.describeCourseEventCodes(
                        engineResult.deviceType,
                        engineResult.noticeCodes,
                        courseBroadcastTexts,
                    ),
                    inSafeMode = engineResult.inSafeMode,
                    inUserManualMode = engineResult.inUserManualMode,
                    inAlgorithmMode = engineResult.inAlgorithmMode,
                    shouldOutputControl = controllerOutput.flag == 1,
                    mode = controllerOutput.mode,
                    algorithmVersion = engineResult.algorithmVersion,
                    diagnostics = engineResult.diagnostics,
                    stopRequested = engineResult.stopRequested,
                    resistanceOutput = null,
                    speedOutput = controllerOutput.speedOutput.takeIf { it >= 0.0 },
                    inclineOutput = controllerOutput.inclineOutput.takeIf { it >= 0 },
                    rpmMinOutput = null,
                    rpmMaxOutput = null,
                )
                // Uses the same scene split as the input label, but reads the scene carried by the
                // result.
                val outputName = if (engineResult.result.scene != 2 && engineResult.result.scene != 3) {
                    "TreadmillFlatMixedPidOutput"
                } else {
                    "TreadmillClimbPidOutput"
                }
                // The output trace event fires only when diagnostics is a
                // TreadmillFlatHeartControllerOutput; with any other diagnostics the log text is
                // still returned but nothing is traced.
                internalResult to (
                    "$outputName(" +
                        "Mode=${controllerOutput.mode}" +
                        ", Flag=${controllerOutput.flag}" +
                        ", InclineOutput=${controllerOutput.inclineOutput}" +
                        ", SpeedOutput=${controllerOutput.speedOutput}" +
                        ", NoticeMsg=${internalResult.noticeCodeStrings}" +
                        ", PredictionIntervalTime=${controllerOutput.predictionIntervalTime}" +
                        ")"
                    )
                    .also {
                        (engineResult.diagnostics as? TreadmillFlatHeartControllerOutput)
                            ?.let { diagnostics ->
                                trace.event(
                                    "output",
                                    "courseSecond=${input.timeStamp} " +
                                        "mode=${controllerOutput.mode} flag=${controllerOutput.flag} " +
                                        "reason=${diagnostics.diagnostics["reason"]} " +
                                        "executorReason=${diagnostics.diagnostics["executorReason"]} " +
                                        "initializationMs=${diagnostics.diagnostics["initializationMs"]} " +
                                        "engineMs=$engineElapsedMs " +
                                        "runtimeTrace=${diagnostics.diagnostics["runtimeTrace"]}",
                                )
                            }
                    }
            }

            is BicycleHeartNormalCourseEngineResult -> {
                // requireNotNull throws IllegalArgumentException if result is null, so a bicycle
                // result that is not absent must still carry a result.
                val controllerOutput = requireNotNull(engineResult.result).output
                // Bicycle results fill the resistance and rpm range outputs, each set to null when
                // negative, and leave speed and incline null; algorithmVersion and diagnostics are
                // added afterwards through copy, and the version is null when diagnostics is null.
                val publicResult = HeartNormalCourseAlgorithmResult(
                    deviceType = engineResult.deviceType,
                    noticeCodes = engineResult.noticeCodes,
                    noticeCodeStrings = HeartNormalCourseNoticeMapper.describeNoticeCodes(
                        engineResult.deviceType,
                        engineResult.noticeCodes,
                    ),
                    courseEventCodeStrings = HeartNormalCourseNoticeMapper.describeCourseEventCodes(
                        engineResult.deviceType,
                        engineResult.noticeCodes,
                        courseBroadcastTexts,
                    ),
                    inSafeMode = engineResult.inSafeMode,
                    inUserManualMode = engineResult.inUserManualMode,
                    inAlgorithmMode = engineResult.inAlgorithmMode,
                    shouldOutputControl = controllerOutput.flag == 1,
                    resistanceOutput = controllerOutput.resistanceOutput.takeIf { it >= 0 },
                    mode = controllerOutput.mode,
                    speedOutput = null,
                    inclineOutput = null,
                    rpmMinOutput = controllerOutput.rpmMinOutput.takeIf { it >= 0 },
                    rpmMaxOutput = controllerOutput.rpmMaxOutput.takeIf { it >= 0 },
                )
                (
                    "BicyclePidOutput(" +
                        "Flag=${controllerOutput.flag}" +
                        ", Mode=${controllerOutput.mode}" +
                        ", ResistanceOutput=${controllerOutput.resistanceOutput}" +
                        ", RpmMinOutput=${controllerOutput.rpmMinOutput}" +
                        ", RpmMaxOutput=${controllerOutput.rpmMaxOutput}" +
                        ", NoticeMsg=${publicResult.noticeCodeStrings}" +
                        ", PredictionIntervalTime=${controllerOutput.predictionIntervalTime}" +
                        ")"
                    )
                    .let { logText ->
                        publicResult.copy(
                            algorithmVersion = engineResult.diagnostics?.version,
                            diagnostics = engineResult.diagnostics,
                        ) to "BikePredictiveOutput($logText, reason=${engineResult.diagnostics?.reason})"
                    }
            }

            else -> error("Unsupported pid engine result: $engineResult")
        }

        ("output=$outputLogText" +
            ", courseEventCodeStrings=${result.courseEventCodeStrings}").logD(
            tag = ALGORITHM_LOG_TAG,
        )
        // Telemetry is recorded after the output log for both device types; if recording fails,
        // the lambda gets the throwable and writes a telemetry_failed trace event with the
        // exception's class name and its first stack frame.
        HeartControlTelemetryBoundary.record(
            input = input,
            output = result,
            recorder = AlgorithmDataCollector::recordEvaluation,
        ) { throwable ->
            trace.event(
                "telemetry_failed",
                "courseSecond=${input.timeStamp} " +
                    "type=${throwable.javaClass.simpleName} " +
                    "origin=${throwable.stackTrace.firstOrNull()} " +
                    "recordingSucceeded=false",
            )
        }
        // Only treadmill ticks trace tick_end; totalMs covers the whole tick, including logging
        // and telemetry, while engineMs covers onTick alone.
        if (input is TreadmillHeartNormalCourseFacadeInput) {
            trace.event(
                "tick_end",
                "courseSecond=${input.timeStamp} " +
                    "totalMs=${(System.nanoTime() - tickStartNs) / 1e6} " +
                    "engineMs=$engineElapsedMs",
            )
        }
        return result
    }

    companion object {
        private const val ALGORITHM_LOG_TAG = "HeartAlgorithm"

        /**
         * Works in two steps: the first when logs the algorithm and starts AlgorithmDataCollector,
         * and the second builds the engine. An unknown config type is only logged by the first
         * when and then throws IllegalStateException in the second, so data collection is never
         * started for it.
         */
        fun create(config: HeartNormalCourseFacadeConfig): HeartNormalCourseFacade {
            when (config) {
                is TreadmillHeartNormalCourseFacadeConfig -> {
                    // Climb scenes (2, 3) use the incline controller unless recorded heart control is on.
                    val usesFlatHeart = config.recordedHeartControl ||
                        (config.scene != 2 && config.scene != 3)
                    // parametersInfo feeds only the init log and the data collector; the engine
                    // instead receives the config's own climb and flat/mixed parameter info.
                    val parametersInfo: Map<String, Any> = if (usesFlatHeart) {
                        // A failure to open or load the model asset does not stop creation:
                        // parametersInfo becomes a single initializationError entry holding the
                        // exception message, or the exception's class name when the message is
                        // null.
                        runCatching {
                            TreadmillFlatHeartAssets.load(
                                CommonApp.instance.assets.open("heart-control/flatheart/model-v47.bin")
                            ).policyParameters
                        }.getOrElse { throwable ->
                            mapOf("initializationError" to (throwable.message ?: throwable.javaClass.simpleName))
                        }
                    } else {
                        TreadmillInclineHeartParameters().toMap()
                    }
                    // The version string follows the same usesFlatHeart choice, so scene 2 logs
                    // the incline version when recordedHeartControl is false and the flat-heart
                    // version when it is true.
                    val algorithmVersion = if (usesFlatHeart) {
                        "TreadmillFlatHeart-V105R14V47"
                    } else {
                        "TreadmillInclineHeart-V10.0"
                    }
                    ("init=$algorithmVersion(" +
                        "Scene=${config.scene}, " +
                        "UserInfo=${config.userInfo}" +
                        ", DeviceInfo=${config.deviceInfo}" +
                        ", ParametersInfo=$parametersInfo" +
                        ")").logD(
                        tag = ALGORITHM_LOG_TAG,
                    )
                    // startIfNeeded runs before the engine exists; the min and max entries use
                    // minOrNull and maxOrNull, so an empty incline or speed list records null
                    // instead of throwing.
                    AlgorithmDataCollector.startIfNeeded(
                        algorithmType = if (usesFlatHeart) {
                            "treadmillFlatPID"
                        } else {
                            "treadmillInclinePID"
                        },
                        userInfo = config.userInfo,
                        sportDevice = config.deviceInfo,
                        initialInfo = mapOf(
                            "hrMax" to config.userInfo.hrMax,
                            "inclineList" to config.deviceInfo.inclineList,
                            "inclineMin" to config.deviceInfo.inclineList.minOrNull(),
                            "inclineMax" to config.deviceInfo.inclineList.maxOrNull(),
                            "angleList" to config.deviceInfo.angleList,
                            "speedMin" to config.deviceInfo.speedList.minOrNull(),
                            "speedMax" to config.deviceInfo.speedList.maxOrNull(),
                        ),
                        parametersInfo = parametersInfo,
                        algorithmVersion = algorithmVersion,
                    )
                }

                is BicycleHeartNormalCourseFacadeConfig -> {
                    // The parameters logged and passed to the collector here are a
                    // default-constructed BikePredictiveConfig, while the engine below is given
                    // config.parametersInfo.
                    val parametersInfo = BikePredictiveConfig()
                    ("init=BikePredictive-V1-20261019(" +
                        "UserInfo=${config.userInfo}" +
                        ", DeviceInfo=${config.deviceInfo}" +
                        ", ParametersInfo=$parametersInfo" +
                        ")").logD(
                        tag = ALGORITHM_LOG_TAG,
                    )
                    // Starts the collector the same way as the treadmill branch but with bicycle
                    // fields; an empty resistance list records null for its min and max.
                    AlgorithmDataCollector.startIfNeeded(
                        algorithmType = "bikePredictive",
                        userInfo = config.userInfo,
                        sportDevice = config.deviceInfo,
                        initialInfo = mapOf(
                            "hrMax" to config.userInfo.hrMax,
                            "resistanceList" to config.deviceInfo.resistanceList,
                            "resistanceMin" to config.deviceInfo.resistanceList.minOrNull(),
                            "resistanceMax" to config.deviceInfo.resistanceList.maxOrNull(),
                            "powerList" to config.deviceInfo.powerList,
                            "model" to config.deviceInfo.model,
                        ),
                        parametersInfo = parametersInfo,
                        algorithmVersion = "BikePredictive-V1-20261019",
                    )
                }

                else -> "init=config=$config".logD(
                    tag = ALGORITHM_LOG_TAG,
                )
            }
            // Maps each facade config to its engine config and passes recordedHeartControl through
            // for both device types.
            val engine = when (config) {
                is TreadmillHeartNormalCourseFacadeConfig -> HeartNormalCourseEngine.create(
                    TreadmillHeartNormalCourseEngineConfig(
                        userInfo = config.userInfo,
                        deviceInfo = config.deviceInfo,
                        scene = config.scene,
                        recordedHeartControl = config.recordedHeartControl,
                        climbParametersInfo = config.climbParametersInfo,
                        flatMixedParametersInfo = config.flatMixedParametersInfo,
                    )
                )

                is BicycleHeartNormalCourseFacadeConfig -> HeartNormalCourseEngine.create(
                    BicycleHeartNormalCourseEngineConfig(
                        userInfo = config.userInfo,
                        deviceInfo = config.deviceInfo,
                        parametersInfo = config.parametersInfo,
                        recordedHeartControl = config.recordedHeartControl,
                    )
                )

                else -> error("Unsupported pid facade config: $config")
            }
            return HeartNormalCourseFacade(
                engine = engine,
            )
        }
    }
}
