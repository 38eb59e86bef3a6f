/*
 * Turns app-side user, device and local tuning data into the configs that the shared heart-rate
 * algorithm runtimes need, and routes each call to one of four runtime bridges. Assessment calls
 * go to the quick assessment bridge. When the dispatch mode resolves to DEEP, they go instead to
 * the bicycle or treadmill deep bridge, chosen by equipmentId. Normal-course calls all go to the
 * PID bridge. The bridges are handed builder callbacks, so a config reflects whatever device
 * detail, user-relation detail, scene and recorded flag this adapter holds when a bridge calls
 * back. In AUTO mode routing depends on the stored section count, so
 * updateAssessmentRuntimeSections decides whether later assessment calls reach the deep bridges.
 */
package com.evvevik.heartrate.algorithm

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentUserInfo
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentUserInfo
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentUserInfo
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillClimbPidParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillFlatMixedPidParametersInfo
import com.evvevik.heartrate.algorithm.dispose.assessment.BicycleHeartAssessmentFacadeConfig
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentFacadeConfig
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentRuntimeBridge
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentRuntimeSection
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSkipResult
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentTickResult
import com.evvevik.heartrate.algorithm.dispose.assessment.TreadmillHeartAssessmentFacadeConfig
import com.evvevik.heartrate.algorithm.dispose.deep.BikeDeepAssessmentRuntimeBridge
import com.evvevik.heartrate.algorithm.dispose.deep.BikeDeepAssessmentRuntimeConfig
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentFacadeConfig
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentRuntimeBridge
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseAlarmParameters
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseRuntimeBridge
import com.evvevik.heartrate.bean.AiBikeAssessmentParameterBean
import com.evvevik.heartrate.bean.AiBikeDeepAssessmentParameterBean
import com.evvevik.heartrate.bean.AiBikePidParameterBean
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.AiTreadmillAssessmentParameterBean
import com.evvevik.heartrate.bean.AiTreadmillClimbPidParameterBean
import com.evvevik.heartrate.bean.AiTreadmillDeepAssessmentParameterBean
import com.evvevik.heartrate.bean.AiTreadmillFlatMixedPidParameterBean
import com.evvevik.heartrate.bean.HeartAssessmentLessonPlanBean
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.evvevik.heartrate.bean.HeartTrainCourseEventResponse
import com.evvevik.heartrate.bean.toBicycleAssessmentParametersInfo
import com.evvevik.heartrate.bean.toBikeDeepAssessmentParametersInfo
import com.evvevik.heartrate.bean.toTreadmillAssessmentParametersInfo
import com.evvevik.heartrate.bean.toTreadmillDeepAssessmentParametersInfo

import dispose.pid.BicycleHeartNormalCourseFacadeConfig
import dispose.pid.HeartNormalCourseFacadeConfig
import dispose.pid.TreadmillHeartNormalCourseFacadeConfig

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * 心率课程共享算法入口适配器，
 * 负责共享算法 runtime 的创建、配置映射、设备接线和结果读取。
 */
internal class HeartAlgorithmFacadeAdapter(
    private val equipmentId: String,
    private val userInfoProvider: () -> UserInfoBean,
    private val assessmentDispatchModeProvider: () -> HeartAssessmentDispatchMode =
        { HeartAssessmentDispatchMode.QUICK },
    private val heartRateDeviceTypeProvider: () -> String? = { "" },
    private val heartRateDeviceNameProvider: () -> String? = { "空" },
) {

    // Last device detail, either from onAssessmentDeviceReady or converted from a user-relation
    // detail. updateAssessmentRuntimeSections replays it to the active deep bridge. Both
    // device-character updaters overwrite it, even with null.
    private var latestDeviceDetail: DeviceDetailBean? = null
    // Last user-relation detail. While it is non-null, the bicycle resistance/power builders and
    // the treadmill incline/angle builders return its lists and ignore the device detail passed to
    // them. The assessment updater keeps the old value on null input; the normal-course updater
    // replaces it with null.
    private var latestUserRelDetail: HeartDeviceUserRelDetailBean? = null
    // Read every time buildPidConfig or resolveHeartNormalCourseAlarmParameters runs. When true,
    // the treadmill scene is forced to 1 and climb alarm parameters are never chosen.
    private var normalCourseRecordedHeartControlCourse: Boolean = false
    // Size of the last list given to updateAssessmentRuntimeSections, used only by AUTO dispatch.
    // It starts at 0, so AUTO resolves to QUICK until enough sections arrive.
    private var assessmentSectionCount: Int = 0

    // Reports the PID bridge's own flag unchanged; this adapter never sets it.
    val usesBackgroundNormalCourse: Boolean
        get() = normalCourseRuntimeBridge.usesBackgroundEvaluation

    // Built on first access and then cached for the adapter's lifetime. Every parameter resolver
    // reads this map, so a snapshot that changes later is not seen. This Json also coerces invalid
    // input values, unlike localParameterJson.
    private val localParameterSnapshot: Map<String, String> by lazy {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
        // The generated snapshot class is looked up by name at runtime. If loading fails, the
        // result is null, the map becomes empty, and every parameter resolver falls back to
        // defaults.
        val snapshotClass = runCatching {
            Class.forName("com.evvevik.p_common.generated.CommonHeartLocalParametersSnapshot")
        }.getOrNull()
        // getSnapshot is invoked statically with a null receiver. A result that is not a Map also
        // ends in an empty map.
        val snapshot = snapshotClass
            ?.getDeclaredMethod("getSnapshot")
            ?.invoke(null) as? Map<*, *>
            ?: return@lazy emptyMap()
        // Entries whose key or value is not a String are dropped one by one instead of discarding
        // the whole snapshot.
        snapshot.mapNotNull { (key, value) ->
            val code = key as? String ?: return@mapNotNull null
            val rawPayload = value as? String ?: return@mapNotNull null
            runCatching {
                // Each payload must be a JSON object. If it has a member named after its own code,
                // that nested object is stored; otherwise the whole object is stored. For example,
                // code "bike_pid" with {"bike_pid":{"kp":1}} stores {"kp":1}, while {"kp":1} is
                // stored as is. A parse error or a non-object payload drops only that entry.
                val payloadObject = json.parseToJsonElement(rawPayload).jsonObject
                val nestedContent = payloadObject[code]?.jsonObject ?: payloadObject
                code to nestedContent.toString()
            }.getOrNull()
        }.toMap()
    }

    // Quick assessment bridge. It calls buildAssessmentConfig back with the device type that
    // resolveAssessmentDeviceType derives from equipmentId.
    private val assessmentRuntimeBridge = HeartAssessmentRuntimeBridge(
        buildAssessmentConfig = ::buildAssessmentConfig,
        resolveDeviceType = ::resolveAssessmentDeviceType,
    )

    // Treadmill deep bridge. Its config builder always produces treadmill user, device and
    // parameter info.
    private val deepAssessmentRuntimeBridge = HeartDeepAssessmentRuntimeBridge(
        resolveDeviceType = ::resolveAssessmentDeviceType,
        buildAssessmentConfig = ::buildDeepAssessmentConfig,
    )

    // Bicycle deep bridge. It gets no device-type resolver, because this adapter only routes to it
    // when equipmentId resolves to BICYCLE.
    private val bikeDeepAssessmentRuntimeBridge = BikeDeepAssessmentRuntimeBridge(
        buildConfig = ::buildBikeDeepAssessmentConfig,
    )

    // PID bridge for normal courses. The alarm and hrMax callbacks re-read scene, recorded flag
    // and user info on each call, so updates made through this adapter reach the next evaluation.
    private val normalCourseRuntimeBridge = HeartNormalCourseRuntimeBridge(
        resolveDeviceType = ::resolveAssessmentDeviceType,
        buildPidConfig = ::buildPidConfig,
        resolveAlarmParameters = ::resolveHeartNormalCourseAlarmParameters,
        resolveHrMax = { resolveHrMax(userInfoProvider()) },
    )

    // Last scene given to updateNormalCourseScene; it starts at 0. For treadmill courses that are
    // not recorded, only 2 or 3 select climb alarm parameters.
    private var normalCourseScene: Int = 0

    /**
     * 把真实设备详情同步给 assessment runtime，深度评估时同时同步给 deep runtime。
     */
    fun onAssessmentDeviceReady(deviceDetail: DeviceDetailBean?) {
        // Stored first so that a later updateAssessmentRuntimeSections can replay this device to
        // the deep bridge.
        latestDeviceDetail = deviceDetail
        assessmentRuntimeBridge.onDeviceReady(deviceDetail)
        // The deep check is re-evaluated on each call. In AUTO mode a device readied before
        // sections arrive reaches only the quick bridge. The deep bridge gets it later through the
        // replay in updateAssessmentRuntimeSections.
        if (shouldUseDeepAssessment()) {
            deepRuntimeOnDeviceReady(deviceDetail)
        }
    }

    /**
     * 重置共享 assessment runtime 状态，深度评估时一并重置 deep runtime。
     */
    fun resetAssessment() {
        // The quick bridge is reset even when deep routing is active, because it also receives
        // sections and devices in deep mode.
        assessmentRuntimeBridge.reset()
        if (shouldUseDeepAssessment()) {
            // Only the deep bridge matching the equipment is reset; the other deep bridge keeps
            // its state.
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.reset()
            } else {
                deepAssessmentRuntimeBridge.reset()
            }
        }
    }

    /**
     * 更新 assessment 播报文案绑定：事件码映射到事件名，事件名为空时使用展示文案。
     */
    fun updateAssessmentCourseBroadcastEvents(events: List<HeartAssessmentLessonPlanBean.CourseBroadcastEvent>?) {
        // associate keeps the last pair when an event code repeats. A blank eventName is replaced
        // by displayText, so code A with name "" and text "Go" binds A to "Go". A null list binds
        // an empty map.
        assessmentRuntimeBridge.bindCourseBroadcastTexts(
            events.orEmpty().associate { event ->
                event.eventCode to event.eventName.ifBlank { event.displayText }
            }
        )
    }

    /**
     * 更新 assessment runtime 的分段输入，记录段数，
     * 深度评估时同时把上次接线过的设备信息同步给 deep runtime。
     */
    fun updateAssessmentRuntimeSections(sections: List<HeartAssessmentRuntimeSection>) {
        // Stored before routing so that shouldUseDeepAssessment below already sees the new count
        // in AUTO mode. Six or more sections switch to deep; five stay quick.
        assessmentSectionCount = sections.size
        // The quick bridge always receives the sections, whichever mode is active.
        assessmentRuntimeBridge.updateRuntimeSections(sections)
        if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.updateRuntimeSections(sections)
                // Device character is replayed after the sections so the deep bridge has both.
                // With no stored device detail, nothing is replayed.
                latestDeviceDetail?.let(bikeDeepAssessmentRuntimeBridge::updateDeviceCharacter)
            } else {
                deepAssessmentRuntimeBridge.updateRuntimeSections(sections)
                // Treadmill counterpart of the replay above, with the same order: sections first,
                // then the stored device, skipped when none is stored.
                latestDeviceDetail?.let(deepAssessmentRuntimeBridge::updateDeviceCharacter)
            }
        }
    }

    /**
     * 用设备关系明细刷新共享 assessment 设备接线，传入为空时沿用上次的明细。
     */
    fun updateAssessmentDeviceCharacter(userRelDetail: HeartDeviceUserRelDetailBean?) {
        // A null argument falls back to the stored detail. When both are null, the bridges receive
        // a null device and the list builders use device detail or defaults.
        val resolvedUserRelDetail = userRelDetail ?: latestUserRelDetail
        latestUserRelDetail = resolvedUserRelDetail
        val resolvedDevice = resolvedUserRelDetail?.toDeviceDetailBean()
        // Overwrites any detail previously set by onAssessmentDeviceReady with the one converted
        // from the relation detail.
        latestDeviceDetail = resolvedDevice
        assessmentRuntimeBridge.updateDeviceCharacter(resolvedDevice)
        // Deep routing gets the same device only when deep mode is active now. In AUTO mode a
        // later section update replays it through latestDeviceDetail.
        if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.updateDeviceCharacter(resolvedDevice)
            } else {
                deepAssessmentRuntimeBridge.updateDeviceCharacter(resolvedDevice)
            }
        }
    }

    /**
     * 把普通课程段落同步到共享 PID runtime。
     */
    fun updateNormalCourseRuntimeSections(sections: List<AiHeartTrainSection>) {
        // Does not touch assessmentSectionCount, so normal-course sections never affect assessment
        // AUTO routing.
        normalCourseRuntimeBridge.updateRuntimeSections(sections)
    }

    /**
     * 把普通课程广播事件同步到共享 PID runtime。
     */
    fun updateNormalCourseBroadcastEvents(events: List<HeartTrainCourseEventResponse>?) {
        normalCourseRuntimeBridge.updateBroadcastEvents(events)
    }

    /**
     * 更新普通课程 scene 并同步给共享 PID runtime。
     */
    fun updateNormalCourseScene(scene: Int) {
        // Kept locally as well, because buildPidConfig and resolveHeartNormalCourseAlarmParameters
        // read the scene back through their callbacks.
        normalCourseScene = scene
        normalCourseRuntimeBridge.updateCourseScene(scene)
    }

    /**
     * 把设备能力和“是否 recorded heart control”同步给共享 PID runtime。
     */
    fun updateNormalCourseDeviceCharacter(
        userRelDetail: HeartDeviceUserRelDetailBean?,
        recordedHeartControl: Boolean = false,
    ) {
        // Unlike the assessment updater, a null argument clears the stored relation detail. Lists
        // then come from the device detail or defaults. recordedHeartControl defaults to false, so
        // omitting it clears an earlier true.
        latestUserRelDetail = userRelDetail
        // Assigned before the bridge call, so any config or alarm parameters built from the
        // callbacks during that call see the new flag.
        normalCourseRecordedHeartControlCourse = recordedHeartControl
        val resolvedDevice = userRelDetail?.toDeviceDetailBean()
        latestDeviceDetail = resolvedDevice
        normalCourseRuntimeBridge.updateDeviceCharacter(resolvedDevice)
    }

    /**
     * 通知共享 PID runtime 当前 section 的控制已被暂停。
     */
    fun notifyNormalCourseControlSuspended() {
        normalCourseRuntimeBridge.notifyControlSuspended()
    }

    /**
     * 在 lesson plan 多段模式下清掉速度零后的暂停记录。
     */
    fun clearTreadmillZeroSpeedPauseForLessonPlan() {
        normalCourseRuntimeBridge.clearTreadmillZeroSpeedPauseTracking()
    }

    /**
     * 重置共享 PID 的控制闭环发送状态。
     */
    fun resetNormalCourseControlDispatchState() {
        normalCourseRuntimeBridge.resetControlDispatchState()
    }

    /**
     * 读取共享 PID 内部用于发送闭环控制的原始输出值。
     */
    fun peekNormalCourseRawResistanceOutputForDispatch(): Int? =
        normalCourseRuntimeBridge.peekRawResistanceOutputForDispatch()

    /**
     * 读取共享 assessment runtime 当前记录的阻力值，深度评估时返回 -1。
     */
    fun latestAssessmentResistanceOutput(): Int {
        // -1 marks that the quick runtime's resistance is not reported while deep routing is
        // active. Callers can tell this case from a real value by its negative sign.
        if (shouldUseDeepAssessment()) {
            return -1
        }
        return assessmentRuntimeBridge.latestResistanceOutput()
    }

    /**
     * 读取当前评估 runtime 的评估结果快照，并补上用户的心率、身高、体重、性别和年龄。
     */
    fun latestAssessmentEvaluationSnapshot(): HeartAssessmentEvaluationSnapshot? {
        // The snapshot comes from whichever bridge current routing selects. In AUTO mode this
        // depends on the section count at the time of the call.
        val outputSnapshot = if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.latestEvaluationSnapshot()
            } else {
                deepAssessmentRuntimeBridge.latestEvaluationSnapshot()
            }
        } else {
            assessmentRuntimeBridge.latestEvaluationSnapshot()
        }
        val userInfo = userInfoProvider()
        // A null runtime snapshot stays null. Otherwise the user fields are overwritten with this
        // adapter's resolved values, which are not clamped. For example, a female user with no
        // height reports 160.0, and a height of 230 reports 230 even though the treadmill deep
        // config clamps it to 220. Missing max or resting heart rate reports 0.0.
        return outputSnapshot?.copy(
            hrMax = resolveHrMax(userInfo),
            restRate = resolveHrRest(userInfo),
            height = resolveHeight(userInfo),
            weight = resolveWeight(userInfo),
            gender = resolveGender(userInfo),
            age = resolveAge(userInfo),
        )
    }

    /**
     * 替换共享 assessment 停滞说明里的阻力占位符。
     */
    fun replaceAssessmentDragPlaceholder(text: String): String {
        // Substitution is done by the active bridge, because each bridge has its own notion of the
        // current resistance value.
        if (shouldUseDeepAssessment()) {
            return if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.replaceDragPlaceholder(text)
            } else {
                deepAssessmentRuntimeBridge.replaceDragPlaceholder(text)
            }
        }
        return assessmentRuntimeBridge.replaceDragPlaceholder(text)
    }

    /**
     * 读取 assessment runtime 当前段落结束时需要播报的语音文案。
     */
    fun currentAssessmentSectionEndVoice(): String {
        // Same three-way routing as the other assessment reads. Each bridge tracks its own section
        // position, so the text comes from the runtime that is actually running.
        return if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.currentSectionEndVoice()
            } else {
                deepAssessmentRuntimeBridge.currentSectionEndVoice()
            }
        } else {
            assessmentRuntimeBridge.currentSectionEndVoice()
        }
    }

    /**
     * 读取 assessment runtime 当前是否处于最后一段。
     */
    fun isAssessmentInLastSection(): Boolean {
        // Answers for the active bridge only. After AUTO switches to deep, the quick bridge's
        // section position is no longer consulted.
        return if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.isInLastSection()
            } else {
                deepAssessmentRuntimeBridge.isInLastSection()
            }
        } else {
            assessmentRuntimeBridge.isInLastSection()
        }
    }

    /**
     * 把当前采样时刻送入共享 assessment runtime。
     */
    fun runAssessmentTick(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        // Routing is resolved again on each tick. In AUTO mode, a section update that crosses the
        // threshold moves the next tick to a different bridge. deviceConnectionError defaults to
        // false.
        return if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.runTick(bean, currentHeartRate, deviceConnectionError)
            } else {
                deepAssessmentRuntimeBridge.runTick(bean, currentHeartRate, deviceConnectionError)
            }
        } else {
            assessmentRuntimeBridge.runTick(bean, currentHeartRate, deviceConnectionError)
        }
    }

    /**
     * 把用户点击停止后的最终设备快照送入共享 assessment runtime。
     */
    fun runAssessmentUserStop(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        // Final stop sample, routed like a tick, so it must reach the same bridge that received
        // the run's ticks.
        return if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.runUserStop(bean, currentHeartRate, deviceConnectionError)
            } else {
                deepAssessmentRuntimeBridge.runUserStop(bean, currentHeartRate, deviceConnectionError)
            }
        } else {
            assessmentRuntimeBridge.runUserStop(bean, currentHeartRate, deviceConnectionError)
        }
    }

    /**
     * 把普通课程采样时刻送入共享 PID runtime，结果必须非空。
     */
    fun runNormalCourseTick(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        elapsedSeconds: Int,
        heartRateLostDurationSeconds: Int,
        useRecordedIosPidInputSemantics: Boolean = false,
        runtime: HeartControlRuntime? = null,
    ): HeartNormalCourseFacadeResult {
        // Synchronous overload. requireNotNull throws IllegalArgumentException if the bridge
        // returns null.
        return requireNotNull(
            normalCourseRuntimeBridge.runTick(
                bean,
                currentHeartRate,
                elapsedSeconds,
                heartRateLostDurationSeconds,
                useRecordedIosPidInputSemantics,
                runtime,
            )
        )
    }

    /**
     * 后台普通课程 tick 入口，结果通过 onResult 回调返回。
     */
    fun runNormalCourseTickInBackground(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        elapsedSeconds: Int,
        heartRateLostDurationSeconds: Int,
        runtime: HeartControlRuntime?,
        latestDeviceSnapshot: () -> DeviceTrainBO,
        useRecordedIosPidInputSemantics: Boolean = false,
        onResult: (HeartNormalCourseFacadeResult) -> Unit,
    ) {
        // Callback overload of the bridge. Nothing is returned here, and the result arrives
        // through onResult. latestDeviceSnapshot is passed as a supplier so the bridge can read
        // device state later than bean.
        normalCourseRuntimeBridge.runTick(
            bean,
            currentHeartRate,
            elapsedSeconds,
            heartRateLostDurationSeconds,
            useRecordedIosPidInputSemantics,
            runtime,
            onResult,
            latestDeviceSnapshot,
        )
    }

    /**
     * 记录后台普通课程控制输出是否被接受。
     */
    fun recordNormalCourseControlAcceptance(accepted: Boolean) {
        // Feeds acceptance of a background control output back to the PID bridge.
        normalCourseRuntimeBridge.recordControlAcceptance(accepted)
    }

    /**
     * 释放共享普通课程 runtime。
     */
    fun closeNormalCourse() {
        // After closing, the other normal-course methods still delegate to the same bridge
        // instance; this adapter does not recreate it.
        normalCourseRuntimeBridge.close()
    }

    /**
     * 跳到下一段并返回跳段结果。
     */
    fun skipAssessmentSection(): HeartAssessmentSkipResult? {
        // Returns whatever the active bridge reports, which may be null.
        return if (shouldUseDeepAssessment()) {
            if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
                bikeDeepAssessmentRuntimeBridge.skipSection()
            } else {
                deepAssessmentRuntimeBridge.skipSection()
            }
        } else {
            assessmentRuntimeBridge.skipSection()
        }
    }

    // No caching: the mode provider is called again each time, so a provider whose value changes
    // takes effect on the next call.
    private fun shouldUseDeepAssessment(): Boolean {
        return resolveAssessmentDispatchMode() == HeartAssessmentDispatchMode.DEEP
    }

    // Public view of the same per-call decision, with the same dependence on the section count in
    // AUTO mode.
    fun isDeepAssessmentActive(): Boolean {
        return shouldUseDeepAssessment()
    }

    // QUICK and DEEP pass straight through. Only AUTO consults assessmentSectionCount against
    // DEEP_ASSESSMENT_SECTION_COUNT (6).
    private fun resolveAssessmentDispatchMode(): HeartAssessmentDispatchMode {
        return when (assessmentDispatchModeProvider()) {
            HeartAssessmentDispatchMode.QUICK -> HeartAssessmentDispatchMode.QUICK
            HeartAssessmentDispatchMode.DEEP -> HeartAssessmentDispatchMode.DEEP
            HeartAssessmentDispatchMode.AUTO -> {
                // AUTO 模式下，段数达到深度评估阈值才进入深度评估
                if (assessmentSectionCount >= DEEP_ASSESSMENT_SECTION_COUNT) {
                    HeartAssessmentDispatchMode.DEEP
                } else {
                    HeartAssessmentDispatchMode.QUICK
                }
            }
        }
    }

    // Treadmill deep config. Age is clamped to 18..70, height to 140..220 and weight to 40..150,
    // after defaults are applied. For example, age 15 becomes 18 and weight 160 becomes 150. A
    // missing height resolves to 160 or 170 first, which is already inside the range. The angle
    // list is passed as inclineAngleTable.
    private fun buildDeepAssessmentConfig(deviceDetail: DeviceDetailBean?): HeartDeepAssessmentFacadeConfig {
        val userInfo = userInfoProvider()
        val age = resolveAge(userInfo).coerceIn(
            DEEP_ASSESSMENT_MIN_AGE,
            DEEP_ASSESSMENT_MAX_AGE,
        )
        val height = resolveHeight(userInfo).coerceIn(
            DEEP_ASSESSMENT_MIN_HEIGHT,
            DEEP_ASSESSMENT_MAX_HEIGHT,
        )
        val weight = resolveWeight(userInfo).coerceIn(
            DEEP_ASSESSMENT_MIN_WEIGHT,
            DEEP_ASSESSMENT_MAX_WEIGHT,
        )
        return HeartDeepAssessmentFacadeConfig(
            userInfo = com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentUserInfo(
                age = age,
                gender = resolveGender(userInfo),
                height = height,
                weight = weight,
                hrMax = resolveHrMax(userInfo),
                hrRest = resolveHrRest(userInfo),
            ),
            deviceInfo = com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentDeviceInfo(
                inclineList = buildTreadmillInclineList(deviceDetail),
                inclineAngleTable = buildTreadmillAngleList(deviceDetail),
                speedList = buildTreadmillSpeedList(deviceDetail),
                deviceCategory = resolveAlgorithmDeviceCategory(HeartAlgorithmDeviceType.TREADMILL),
                model = resolveCurrentModel(deviceDetail),
                protocolCode = resolveProtocolCode(deviceDetail),
                heartRateDeviceType = resolveHeartRateDeviceType(),
                heartRateDeviceName = resolveHeartRateDeviceName(),
            ),
            parametersInfo = resolveTreadmillDeepAssessmentParametersInfo(),
        )
    }

    // Bicycle deep config, built from the same resolvers as the quick config. Only age is clamped
    // here; height and weight pass through as resolved. The power list is passed as powerList60.
    private fun buildBikeDeepAssessmentConfig(deviceDetail: DeviceDetailBean?): BikeDeepAssessmentRuntimeConfig {
        val userInfo = userInfoProvider()
        val age = resolveAge(userInfo).coerceIn(
            DEEP_ASSESSMENT_MIN_AGE,
            QUICK_ASSESSMENT_MAX_AGE,
        )
        return BikeDeepAssessmentRuntimeConfig(
            userInfo = BikeDeepAssessmentUserInfo(
                age = age,
                gender = resolveGender(userInfo),
                height = resolveHeight(userInfo),
                weight = resolveWeight(userInfo),
                hrMax = resolveHrMax(userInfo),
                hrRest = resolveHrRest(userInfo),
            ),
            deviceInfo = BikeDeepAssessmentDeviceInfo(
                resistanceList = buildBicycleResistanceList(deviceDetail),
                powerList60 = buildBicyclePowerList(deviceDetail),
                deviceCategory = resolveAlgorithmDeviceCategory(HeartAlgorithmDeviceType.BICYCLE),
                model = resolveCurrentModel(deviceDetail),
                protocolCode = resolveProtocolCode(deviceDetail),
                heartRateDeviceType = resolveHeartRateDeviceType(),
                heartRateDeviceName = resolveHeartRateDeviceName(),
            ),
            parametersInfo = resolveBikeDeepAssessmentParametersInfo(),
        )
    }

    // Picks the deep bridge by equipment type. It is called only after the caller has confirmed
    // deep routing.
    private fun deepRuntimeOnDeviceReady(deviceDetail: DeviceDetailBean?) {
        if (resolveAssessmentDeviceType() == HeartAlgorithmDeviceType.BICYCLE) {
            bikeDeepAssessmentRuntimeBridge.onDeviceReady(deviceDetail)
        } else {
            deepAssessmentRuntimeBridge.onDeviceReady(deviceDetail)
        }
    }

    // Quick assessment config for the device type supplied by the bridge. Age is clamped to
    // 18..69, so 70 becomes 69 and a missing age becomes the default 30.
    private fun buildAssessmentConfig(
        deviceType: HeartAlgorithmDeviceType,
        deviceDetail: DeviceDetailBean?,
    ): HeartAssessmentFacadeConfig =
        run {
            val userInfo = userInfoProvider()
            val age = resolveAge(userInfo).coerceIn(
                QUICK_ASSESSMENT_MIN_AGE,
                QUICK_ASSESSMENT_MAX_AGE,
            )
            // The when covers both device types with no else branch, so a new
            // HeartAlgorithmDeviceType value requires a branch here.
            when (deviceType) {
                HeartAlgorithmDeviceType.TREADMILL -> TreadmillHeartAssessmentFacadeConfig(
                    userInfo = TreadmillAssessmentUserInfo(
                        age = age,
                        gender = resolveGender(userInfo),
                        height = resolveHeight(userInfo),
                        weight = resolveWeight(userInfo),
                        hrMax = resolveHrMax(userInfo),
                        hrRest = resolveHrRest(userInfo),
                    ),
                    deviceInfo = TreadmillAssessmentDeviceInfo(
                        inclineList = buildTreadmillInclineList(deviceDetail),
                        angleList = buildTreadmillAngleList(deviceDetail),
                        speedList = buildTreadmillSpeedList(deviceDetail),
                        deviceCategory = resolveAlgorithmDeviceCategory(HeartAlgorithmDeviceType.TREADMILL),
                        model = resolveCurrentModel(deviceDetail),
                        protocolCode = resolveProtocolCode(deviceDetail),
                        heartRateDeviceType = resolveHeartRateDeviceType(),
                        heartRateDeviceName = resolveHeartRateDeviceName(),
                    ),
                    parametersInfo = resolveTreadmillAssessmentParametersInfo(),
                )

                HeartAlgorithmDeviceType.BICYCLE -> BicycleHeartAssessmentFacadeConfig(
                    userInfo = BicycleAssessmentUserInfo(
                        age = age,
                        gender = resolveGender(userInfo),
                        height = resolveHeight(userInfo),
                        weight = resolveWeight(userInfo),
                        hrMax = resolveHrMax(userInfo),
                        hrRest = resolveHrRest(userInfo),
                    ),
                    deviceInfo = BicycleAssessmentDeviceInfo(
                        resistanceList = buildBicycleResistanceList(deviceDetail),
                        powerList = buildBicyclePowerList(deviceDetail),
                        deviceCategory = resolveAlgorithmDeviceCategory(HeartAlgorithmDeviceType.BICYCLE),
                        model = resolveCurrentModel(deviceDetail),
                        protocolCode = resolveProtocolCode(deviceDetail),
                        heartRateDeviceType = resolveHeartRateDeviceType(),
                        heartRateDeviceName = resolveHeartRateDeviceName(),
                    ),
                    parametersInfo = resolveBicycleAssessmentParametersInfo(),
                )
            }
        }

    // equipmentId 为 "2" 时按跑步机处理，其余按单车处理
    private fun resolveAssessmentDeviceType(): HeartAlgorithmDeviceType {
        // equipmentId is fixed at construction, so the resolved type never changes for one adapter
        // instance.
        return if (equipmentId == "2") {
            HeartAlgorithmDeviceType.TREADMILL
        } else {
            HeartAlgorithmDeviceType.BICYCLE
        }
    }

    // The relation detail wins when present. Otherwise only mappings with positive resistance and
    // power are kept, sorted by resistance. For example, (3,40), (1,20), (2,0) gives [1, 3]. The
    // power builder uses the same filter and order, so indexes pair up: [20.0, 40.0]. An empty
    // result falls back to 1..32.
    private fun buildBicycleResistanceList(deviceDetail: DeviceDetailBean?): List<Int> {
        latestUserRelDetail?.let { relDetail ->
            return relDetail.bicycleResistanceList()
        }
        return deviceDetail?.resistancePowerMappings
            ?.filter { it.resistance > 0 && it.power > 0 }
            ?.sortedBy { it.resistance }
            ?.map { it.resistance }
            ?.takeIf { it.isNotEmpty() }
            ?: DEFAULT_RESISTANCE_LIST
    }

    // Mirrors the resistance builder exactly so the i-th power matches the i-th resistance. With
    // no usable mappings it falls back to DEFAULT_POWER_LIST.
    private fun buildBicyclePowerList(deviceDetail: DeviceDetailBean?): List<Double> {
        latestUserRelDetail?.let { relDetail ->
            return relDetail.bicyclePowerList()
        }
        return deviceDetail?.resistancePowerMappings
            ?.filter { it.resistance > 0 && it.power > 0 }
            ?.sortedBy { it.resistance }
            ?.map { it.power.toDouble() }
            ?.takeIf { it.isNotEmpty() }
            ?: DEFAULT_POWER_LIST
    }

    // Without a relation detail, inclines run from 0 to maxSlope one step at a time. maxSlope 12
    // gives 13 values, 0..12. A negative maxSlope gives [0], and no device detail gives 0..15.
    private fun buildTreadmillInclineList(deviceDetail: DeviceDetailBean?): List<Int> {
        latestUserRelDetail?.let { relDetail ->
            return relDetail.treadmillInclineList()
        }
        val maxSlope = deviceDetail?.maxSlope?.coerceAtLeast(0) ?: DEFAULT_TREADMILL_INCLINE_MAX
        return (0..maxSlope).toList()
    }

    // The fallback angle list is the incline list converted to doubles, for example 0.0..15.0, so
    // both lists have the same length.
    private fun buildTreadmillAngleList(deviceDetail: DeviceDetailBean?): List<Double> {
        latestUserRelDetail?.let { relDetail ->
            return relDetail.treadmillAngleList()
        }
        return buildTreadmillInclineList(deviceDetail).map { it.toDouble() }
    }

    // The relation detail is never consulted here. Non-positive or absent speeds use the defaults
    // 1.0 and 10, which gives 19 values from 1.0 to 10.0 in steps of 0.5. With min 1.2 and max 3,
    // the list is 1.2, 1.7, 2.2, 2.7. If max is below min, end is raised to min and the list is
    // [min].
    private fun buildTreadmillSpeedList(deviceDetail: DeviceDetailBean?): List<Double> {
        val minSpeed = deviceDetail?.minSpeed?.takeIf { it > 0 }?.toDouble() ?: DEFAULT_TREADMILL_MIN_SPEED
        val maxSpeed = deviceDetail?.maxSpeed?.takeIf { it > 0 } ?: DEFAULT_TREADMILL_MAX_SPEED
        val start = minSpeed
        val end = maxSpeed.toDouble().coerceAtLeast(start)
        val values = mutableListOf<Double>()
        var current = start
        // The 0.0001 tolerance keeps accumulated floating error from dropping the final value,
        // such as 10.0.
        while (current <= end + 0.0001) {
            // Truncates toward zero to one decimal. distinct then removes any values that collapse
            // to the same number.
            values += ((current * 10).toInt() / 10.0)
            current += 0.5
        }
        return values.distinct()
    }

    // A missing or non-positive age becomes 30, before any clamping by the assessment builders.
    private fun resolveAge(userInfo: UserInfoBean?): Int =
        userInfo?.userBasicDataDTO?.age?.takeIf { it > 0 }
            ?: DEFAULT_USER_AGE

    // Only sex 2 maps to 2; any other value, including null, maps to 1. The height and weight
    // defaults depend on this value.
    private fun resolveGender(userInfo: UserInfoBean?): Int =
        if (userInfo?.userBasicDataDTO?.sex == 2) 2 else 1

    // A missing or non-positive height defaults by gender: 160.0 when gender is 2, otherwise
    // 170.0.
    private fun resolveHeight(userInfo: UserInfoBean?): Double =
        userInfo?.userHealthDataDTO?.height?.toDouble()?.takeIf { it > 0.0 }
            ?: if (resolveGender(userInfo) == 2) DEFAULT_USER_HEIGHT_FEMALE else DEFAULT_USER_HEIGHT_MALE

    // A missing or non-positive weight defaults by gender: 50.0 when gender is 2, otherwise 70.0.
    private fun resolveWeight(userInfo: UserInfoBean?): Double =
        userInfo?.userHealthDataDTO?.weight?.toDouble()?.takeIf { it > 0.0 }
            ?: if (resolveGender(userInfo) == 2) DEFAULT_USER_WEIGHT_FEMALE else DEFAULT_USER_WEIGHT_MALE

    // A missing max heart rate becomes 0.0. No estimate is derived from age here.
    private fun resolveHrMax(userInfo: UserInfoBean?): Double =
        userInfo?.userHealthDataDTO?.maxRate?.toDouble() ?: 0.0

    // A missing resting heart rate likewise becomes 0.0.
    private fun resolveHrRest(userInfo: UserInfoBean?): Double =
        userInfo?.userHealthDataDTO?.restRate?.toDouble() ?: 0.0

    // Numeric category codes passed to the algorithm: 2 for treadmill, 1 for bicycle.
    private fun resolveAlgorithmDeviceCategory(deviceType: HeartAlgorithmDeviceType): Int =
        when (deviceType) {
            HeartAlgorithmDeviceType.TREADMILL -> 2
            HeartAlgorithmDeviceType.BICYCLE -> 1
        }

    // An empty model string when there is no device detail or type name.
    private fun resolveCurrentModel(deviceDetail: DeviceDetailBean?): String =
        deviceDetail?.typeName.orEmpty()

    // Protocol code 0 when the device detail or its protocol is absent.
    private fun resolveProtocolCode(deviceDetail: DeviceDetailBean?): Int =
        deviceDetail?.communicationProtocol ?: 0

    // A null from the provider becomes an empty string.
    private fun resolveHeartRateDeviceType(): String =
        heartRateDeviceTypeProvider().orEmpty()

    private fun resolveHeartRateDeviceName(): String =
        heartRateDeviceNameProvider().orEmpty()

    // PID config. Unlike the assessment builders, age is not clamped here, so age 75 is passed as
    // 75.
    private fun buildPidConfig(
        deviceType: HeartAlgorithmDeviceType,
        deviceDetail: DeviceDetailBean?,
    ): HeartNormalCourseFacadeConfig = run {
        val userInfo = userInfoProvider()
        when (deviceType) {
            // Both climb and flat-mixed parameter sets are passed together with the scene. Either
            // set may be null when its local content is absent or fails to parse.
            HeartAlgorithmDeviceType.TREADMILL -> TreadmillHeartNormalCourseFacadeConfig(
                userInfo = com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidUserInfo(
                    age = resolveAge(userInfo),
                    hrMax = resolveHrMax(userInfo),
                ),
                deviceInfo = com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidDeviceInfo(
                    inclineList = buildTreadmillInclineList(deviceDetail),
                    angleList = buildTreadmillAngleList(deviceDetail),
                    speedList = buildTreadmillSpeedList(deviceDetail),
                    deviceCategory = resolveAlgorithmDeviceCategory(HeartAlgorithmDeviceType.TREADMILL),
                    model = resolveCurrentModel(deviceDetail),
                    protocolCode = resolveProtocolCode(deviceDetail),
                    heartRateDeviceType = resolveHeartRateDeviceType(),
                    heartRateDeviceName = resolveHeartRateDeviceName(),
                ),
                // recorded heart control 课程固定使用 scene 1
                scene = if (normalCourseRecordedHeartControlCourse) 1 else normalCourseScene,
                recordedHeartControl = normalCourseRecordedHeartControlCourse,
                climbParametersInfo = buildTreadmillClimbPidParametersInfo(),
                flatMixedParametersInfo = buildTreadmillFlatMixedPidParametersInfo(),
            )

            // The bicycle config takes no scene and always gets a non-null parameter object,
            // because buildBicyclePidParametersInfo never returns null.
            HeartAlgorithmDeviceType.BICYCLE -> BicycleHeartNormalCourseFacadeConfig(
                userInfo = com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidUserInfo(
                    age = resolveAge(userInfo),
                    hrMax = resolveHrMax(userInfo),
                ),
                deviceInfo = com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidDeviceInfo(
                    resistanceList = buildBicycleResistanceList(deviceDetail),
                    powerList = buildBicyclePowerList(deviceDetail),
                    model = resolveCurrentModel(deviceDetail),
                    deviceCategory = resolveAlgorithmDeviceCategory(HeartAlgorithmDeviceType.BICYCLE),
                    protocolCode = resolveProtocolCode(deviceDetail),
                    heartRateDeviceType = resolveHeartRateDeviceType(),
                    heartRateDeviceName = resolveHeartRateDeviceName(),
                ),
                parametersInfo = buildBicyclePidParametersInfo(),
                recordedHeartControl = normalCourseRecordedHeartControlCourse,
            )
        }
    }

    // Content is looked up under "bike_assessment". Absent content or a decode failure gives a
    // default-constructed info; otherwise the bean is converted by
    // toBicycleAssessmentParametersInfo.
    private fun resolveBicycleAssessmentParametersInfo(): BicycleAssessmentParametersInfo {
        val content = localParameterContent("bike_assessment_algorithm_parameter")
            ?: return BicycleAssessmentParametersInfo()
        val params = parseLocalParameter<AiBikeAssessmentParameterBean>(content)
            ?: return BicycleAssessmentParametersInfo()
        return params.toBicycleAssessmentParametersInfo()
    }

    // Same lookup-then-decode fallback, under the key "treadmill_assessment".
    private fun resolveTreadmillAssessmentParametersInfo(): TreadmillAssessmentParametersInfo {
        val content = localParameterContent("treadmill_assessment_algorithm_parameter")
            ?: return TreadmillAssessmentParametersInfo()
        val params = parseLocalParameter<AiTreadmillAssessmentParameterBean>(content)
            ?: return TreadmillAssessmentParametersInfo()
        return params.toTreadmillAssessmentParametersInfo()
    }

    // Same fallback, under the key "treadmill_deep_assessment".
    private fun resolveTreadmillDeepAssessmentParametersInfo(): TreadmillDeepAssessmentParametersInfo {
        val content = localParameterContent("treadmill_deep_assessment_algorithm_parameter")
            ?: return TreadmillDeepAssessmentParametersInfo()
        val params = parseLocalParameter<AiTreadmillDeepAssessmentParameterBean>(content)
            ?: return TreadmillDeepAssessmentParametersInfo()
        return params.toTreadmillDeepAssessmentParametersInfo()
    }

    // Same fallback, under the key "bike_deep_assessment".
    private fun resolveBikeDeepAssessmentParametersInfo(): BikeDeepAssessmentParametersInfo {
        val content = localParameterContent("bike_deep_assessment_algorithm_parameter")
            ?: return BikeDeepAssessmentParametersInfo()
        val params = parseLocalParameter<AiBikeDeepAssessmentParameterBean>(content)
            ?: return BikeDeepAssessmentParametersInfo()
        return params.toBikeDeepAssessmentParametersInfo()
    }

    // 本地参数缺项时逐项回落到默认值，解析失败时整体使用默认值
    private fun buildBicyclePidParametersInfo(): BicyclePidParametersInfo = run {
        // The default is built once and serves as both the whole-result fallback and the source of
        // each per-field fallback.
        val default = BicyclePidParametersInfo()
        // return@run exits run directly with the default, bypassing getOrElse. The outcome is the
        // same default either way.
        runCatching {
            val content = localParameterContent("bike_pid_algorithm_parameter")
                ?: return@run default
            val params = parseLocalParameter<AiBikePidParameterBean>(content)
                ?: return@run default
            // Each null field falls back separately. A payload with only phaseOneKp keeps that
            // gain and takes every other field from the default.
            BicyclePidParametersInfo(
                countDuration = params.countDuration ?: default.countDuration,
                controlDuration = params.controlDuration ?: default.controlDuration,
                phaseOneKp = params.phaseOneKp ?: default.phaseOneKp,
                phaseOneKi = params.phaseOneKi ?: default.phaseOneKi,
                phaseOneKd = params.phaseOneKd ?: default.phaseOneKd,
                phaseTwoKp = params.phaseTwoKp ?: default.phaseTwoKp,
                phaseTwoKi = params.phaseTwoKi ?: default.phaseTwoKi,
                phaseTwoKd = params.phaseTwoKd ?: default.phaseTwoKd,
                phaseThreeKp = params.phaseThreeKp ?: default.phaseThreeKp,
                phaseThreeKi = params.phaseThreeKi ?: default.phaseThreeKi,
                phaseThreeKd = params.phaseThreeKd ?: default.phaseThreeKd,
                phaseFourKp = params.phaseFourKp ?: default.phaseFourKp,
                phaseFourKi = params.phaseFourKi ?: default.phaseFourKi,
                phaseFourKd = params.phaseFourKd ?: default.phaseFourKd,
                phaseFiveKp = params.phaseFiveKp ?: default.phaseFiveKp,
                phaseFiveKi = params.phaseFiveKi ?: default.phaseFiveKi,
                phaseFiveKd = params.phaseFiveKd ?: default.phaseFiveKd,
                increaseResistanceStep = params.increaseResistanceStep ?: default.increaseResistanceStep,
                decreaseResistanceStep = params.decreaseResistanceStep ?: default.decreaseResistanceStep,
                increaseRpmStep = params.increaseRpmStep ?: default.increaseRpmStep,
                decreaseRpmStep = params.decreaseRpmStep ?: default.decreaseRpmStep,
                highHrDuration = params.highHrDuration ?: default.highHrDuration,
                secondHighHrPercentage = params.secondHighHrPercentage ?: default.secondHighHrPercentage,
                highHrPercentage = params.highHrPercentage ?: default.highHrPercentage,
                recoverHrPercentage = params.recoverHrPercentage ?: default.recoverHrPercentage,
                rpmMinSafe = params.rpmMinSafe ?: default.rpmMinSafe,
                rpmMaxSafe = params.rpmMaxSafe ?: default.rpmMaxSafe,
                emergencyDecreaseRpmStep = params.emergencyDecreaseRpmStep ?: default.emergencyDecreaseRpmStep,
                emergencyDecreaseResistanceStep = params.emergencyDecreaseResistanceStep ?: default.emergencyDecreaseResistanceStep,
            )
        }.getOrElse { default }
    }

    // Unlike the bicycle builder, this returns null when content is absent, decoding fails or
    // construction throws. buildPidConfig passes that null on, and the alarm resolver substitutes
    // a default instance.
    private fun buildTreadmillClimbPidParametersInfo(): TreadmillClimbPidParametersInfo? {
        val default = TreadmillClimbPidParametersInfo()
        return runCatching {
            val content = localParameterContent("treadmill_climb_pid_algorithm_parameter")
                ?: return@runCatching null
            val params = parseLocalParameter<AiTreadmillClimbPidParameterBean>(content)
                ?: return@runCatching null
            // The bean's pidPauseDuration feeds the PIDPauseDuration parameter. Every other field
            // keeps its name, with a per-field default on null.
            TreadmillClimbPidParametersInfo(
                countDuration = params.countDuration ?: default.countDuration,
                controlDuration = params.controlDuration ?: default.controlDuration,
                phaseOneInclineKp = params.phaseOneInclineKp ?: default.phaseOneInclineKp,
                phaseOneInclineKi = params.phaseOneInclineKi ?: default.phaseOneInclineKi,
                phaseOneInclineKd = params.phaseOneInclineKd ?: default.phaseOneInclineKd,
                phaseTwoInclineKp = params.phaseTwoInclineKp ?: default.phaseTwoInclineKp,
                phaseTwoInclineKi = params.phaseTwoInclineKi ?: default.phaseTwoInclineKi,
                phaseTwoInclineKd = params.phaseTwoInclineKd ?: default.phaseTwoInclineKd,
                phaseThreeInclineKp = params.phaseThreeInclineKp ?: default.phaseThreeInclineKp,
                phaseThreeInclineKi = params.phaseThreeInclineKi ?: default.phaseThreeInclineKi,
                phaseThreeInclineKd = params.phaseThreeInclineKd ?: default.phaseThreeInclineKd,
                phaseFourInclineKp = params.phaseFourInclineKp ?: default.phaseFourInclineKp,
                phaseFourInclineKi = params.phaseFourInclineKi ?: default.phaseFourInclineKi,
                phaseFourInclineKd = params.phaseFourInclineKd ?: default.phaseFourInclineKd,
                phaseFiveInclineKp = params.phaseFiveInclineKp ?: default.phaseFiveInclineKp,
                phaseFiveInclineKi = params.phaseFiveInclineKi ?: default.phaseFiveInclineKi,
                phaseFiveInclineKd = params.phaseFiveInclineKd ?: default.phaseFiveInclineKd,
                phaseOneSpeedKp = params.phaseOneSpeedKp ?: default.phaseOneSpeedKp,
                phaseOneSpeedKi = params.phaseOneSpeedKi ?: default.phaseOneSpeedKi,
                phaseOneSpeedKd = params.phaseOneSpeedKd ?: default.phaseOneSpeedKd,
                phaseTwoSpeedKp = params.phaseTwoSpeedKp ?: default.phaseTwoSpeedKp,
                phaseTwoSpeedKi = params.phaseTwoSpeedKi ?: default.phaseTwoSpeedKi,
                phaseTwoSpeedKd = params.phaseTwoSpeedKd ?: default.phaseTwoSpeedKd,
                phaseThreeSpeedKp = params.phaseThreeSpeedKp ?: default.phaseThreeSpeedKp,
                phaseThreeSpeedKi = params.phaseThreeSpeedKi ?: default.phaseThreeSpeedKi,
                phaseThreeSpeedKd = params.phaseThreeSpeedKd ?: default.phaseThreeSpeedKd,
                phaseFourSpeedKp = params.phaseFourSpeedKp ?: default.phaseFourSpeedKp,
                phaseFourSpeedKi = params.phaseFourSpeedKi ?: default.phaseFourSpeedKi,
                phaseFourSpeedKd = params.phaseFourSpeedKd ?: default.phaseFourSpeedKd,
                phaseFiveSpeedKp = params.phaseFiveSpeedKp ?: default.phaseFiveSpeedKp,
                phaseFiveSpeedKi = params.phaseFiveSpeedKi ?: default.phaseFiveSpeedKi,
                phaseFiveSpeedKd = params.phaseFiveSpeedKd ?: default.phaseFiveSpeedKd,
                PIDPauseDuration = params.pidPauseDuration ?: default.PIDPauseDuration,
                hrDifference = params.hrDifference ?: default.hrDifference,
                increaseInclineStep = params.increaseInclineStep ?: default.increaseInclineStep,
                decreaseInclineStep = params.decreaseInclineStep ?: default.decreaseInclineStep,
                increaseSpeedStep = params.increaseSpeedStep ?: default.increaseSpeedStep,
                decreaseSpeedStep = params.decreaseSpeedStep ?: default.decreaseSpeedStep,
                notTargetHrDuration = params.notTargetHrDuration ?: default.notTargetHrDuration,
                percentage = params.percentage ?: default.percentage,
                speedLayer = params.speedLayer ?: default.speedLayer,
                inclineLayer = params.inclineLayer ?: default.inclineLayer,
                speedFixChangingStep = params.speedFixChangingStep ?: default.speedFixChangingStep,
                inclineFixChangingStep = params.inclineFixChangingStep ?: default.inclineFixChangingStep,
                safeSpeedMax = params.safeSpeedMax ?: default.safeSpeedMax,
                highHrDuration = params.highHrDuration ?: default.highHrDuration,
                secondHighHrPercentage = params.secondHighHrPercentage ?: default.secondHighHrPercentage,
                highHrPercentage = params.highHrPercentage ?: default.highHrPercentage,
                recoverHrPercentage = params.recoverHrPercentage ?: default.recoverHrPercentage,
                emergencyMinIncline = params.emergencyMinIncline ?: default.emergencyMinIncline,
                emergencyMinSpeed = params.emergencyMinSpeed ?: default.emergencyMinSpeed,
                emergencyDecreaseInclineStep = params.emergencyDecreaseInclineStep ?: default.emergencyDecreaseInclineStep,
                emergencyDecreaseSpeedStep = params.emergencyDecreaseSpeedStep ?: default.emergencyDecreaseSpeedStep,
                resetLayerDuration = params.resetLayerDuration ?: default.resetLayerDuration,
            )
        }.getOrNull()
    }

    // Same null contract as the climb builder: null for absent, undecodable or failing content.
    private fun buildTreadmillFlatMixedPidParametersInfo(): TreadmillFlatMixedPidParametersInfo? {
        val default = TreadmillFlatMixedPidParametersInfo()
        return runCatching {
            val content = localParameterContent("treadmill_flat_mixed_pid_algorithm_parameter")
                ?: return@runCatching null
            val params = parseLocalParameter<AiTreadmillFlatMixedPidParameterBean>(content)
                ?: return@runCatching null
            // Per-field fallback, as in the other PID builders. The bean's pidPauseDuration maps
            // to PIDPauseDuration here too.
            TreadmillFlatMixedPidParametersInfo(
                countDuration = params.countDuration ?: default.countDuration,
                controlDuration = params.controlDuration ?: default.controlDuration,
                PIDPauseDuration = params.pidPauseDuration ?: default.PIDPauseDuration,
                hrDifference = params.hrDifference ?: default.hrDifference,
                notTargetHrDuration = params.notTargetHrDuration ?: default.notTargetHrDuration,
                percentage = params.percentage ?: default.percentage,
                speedLayer = params.speedLayer ?: default.speedLayer,
                inclineLayer = params.inclineLayer ?: default.inclineLayer,
                speedFixChangingStep = params.speedFixChangingStep ?: default.speedFixChangingStep,
                inclineFixChangingStep = params.inclineFixChangingStep ?: default.inclineFixChangingStep,
                safeSpeedMax = params.safeSpeedMax ?: default.safeSpeedMax,
                highHrDuration = params.highHrDuration ?: default.highHrDuration,
                secondHighHrPercentage = params.secondHighHrPercentage ?: default.secondHighHrPercentage,
                highHrPercentage = params.highHrPercentage ?: default.highHrPercentage,
                recoverHrPercentage = params.recoverHrPercentage ?: default.recoverHrPercentage,
                emergencyMinIncline = params.emergencyMinIncline ?: default.emergencyMinIncline,
                emergencyMinSpeed = params.emergencyMinSpeed ?: default.emergencyMinSpeed,
                emergencyDecreaseInclineStep = params.emergencyDecreaseInclineStep ?: default.emergencyDecreaseInclineStep,
                emergencyDecreaseSpeedStep = params.emergencyDecreaseSpeedStep ?: default.emergencyDecreaseSpeedStep,
                resetLayerDuration = params.resetLayerDuration ?: default.resetLayerDuration,
                segSpeed = params.segSpeed ?: default.segSpeed,
                segIncline = params.segIncline ?: default.segIncline,
                deadband = params.deadband ?: default.deadband,
                integralDecay = params.integralDecay ?: default.integralDecay,
                kd = params.kd ?: default.kd,
                decScale = params.decScale ?: default.decScale,
                startBoostError = params.startBoostError ?: default.startBoostError,
                startBoostKp = params.startBoostKp ?: default.startBoostKp,
                startBoostInclineKp = params.startBoostInclineKp ?: default.startBoostInclineKp,
                startBoostCount = params.startBoostCount ?: default.startBoostCount,
                startBoostDeltaMax = params.startBoostDeltaMax ?: default.startBoostDeltaMax,
                startBoostInclineDeltaMax = params.startBoostInclineDeltaMax ?: default.startBoostInclineDeltaMax,
                firstApproachRatio = params.firstApproachRatio ?: default.firstApproachRatio,
                firstApproachHoldTime = params.firstApproachHoldTime ?: default.firstApproachHoldTime,
                firstApproachMinSpeed = params.firstApproachMinSpeed ?: default.firstApproachMinSpeed,
                firstApproachMinIncline = params.firstApproachMinIncline ?: default.firstApproachMinIncline,
                firstApproachExitOvershoot = params.firstApproachExitOvershoot ?: default.firstApproachExitOvershoot,
                recoverBand = params.recoverBand ?: default.recoverBand,
                recoverBand2 = params.recoverBand2 ?: default.recoverBand2,
                recoverBoostFactor = params.recoverBoostFactor ?: default.recoverBoostFactor,
                recoverBoostFactor2 = params.recoverBoostFactor2 ?: default.recoverBoostFactor2,
                recoverDeltaMax = params.recoverDeltaMax ?: default.recoverDeltaMax,
                recoverDeltaMax2 = params.recoverDeltaMax2 ?: default.recoverDeltaMax2,
                recoverInclineDeltaMax = params.recoverInclineDeltaMax ?: default.recoverInclineDeltaMax,
                recoverInclineDeltaMax2 = params.recoverInclineDeltaMax2 ?: default.recoverInclineDeltaMax2,
                recoverCooldownTime = params.recoverCooldownTime ?: default.recoverCooldownTime,
                stageChangeSpeedFloor = params.stageChangeSpeedFloor ?: default.stageChangeSpeedFloor,
                stageChangeFloorTime = params.stageChangeFloorTime ?: default.stageChangeFloorTime,
                stageChangeFloorDeltaMax = params.stageChangeFloorDeltaMax ?: default.stageChangeFloorDeltaMax,
                stageCapEnable = params.stageCapEnable ?: default.stageCapEnable,
                stageCapMaxTargetDelta = params.stageCapMaxTargetDelta ?: default.stageCapMaxTargetDelta,
                stageCapMinSpeed = params.stageCapMinSpeed ?: default.stageCapMinSpeed,
                stageCapSpeed = params.stageCapSpeed ?: default.stageCapSpeed,
                stageCapSpeedStep = params.stageCapSpeedStep ?: default.stageCapSpeedStep,
                stageCapSpeedTime = params.stageCapSpeedTime ?: default.stageCapSpeedTime,
                stageCapHoldTime = params.stageCapHoldTime ?: default.stageCapHoldTime,
                stageCapOvershoot = params.stageCapOvershoot ?: default.stageCapOvershoot,
                stageCapDropBelow = params.stageCapDropBelow ?: default.stageCapDropBelow,
                fallKickEnable = params.fallKickEnable ?: default.fallKickEnable,
                fallDropThreshold = params.fallDropThreshold ?: default.fallDropThreshold,
                fallWindow = params.fallWindow ?: default.fallWindow,
                fallMinError = params.fallMinError ?: default.fallMinError,
                fallKickSpeed = params.fallKickSpeed ?: default.fallKickSpeed,
                fallKickDeltaMax = params.fallKickDeltaMax ?: default.fallKickDeltaMax,
                fallKickTime = params.fallKickTime ?: default.fallKickTime,
                fallKickExitError = params.fallKickExitError ?: default.fallKickExitError,
            )
        }.getOrNull()
    }

    // 跑步机非 recorded 课程在 scene 2/3 时使用 climb 参数，其余使用 flat-mixed 参数
    private fun resolveHeartNormalCourseAlarmParameters(): HeartNormalCourseAlarmParameters {
        // Each call decodes the local content again. Only the raw snapshot map is cached, and
        // parsed parameters are not.
        return when (resolveAssessmentDeviceType()) {
            HeartAlgorithmDeviceType.TREADMILL -> {
                // Examples: scene 2 on a course that is not recorded uses climb; scene 2 on a
                // recorded course uses flat-mixed; scene 0 uses flat-mixed.
                if (!normalCourseRecordedHeartControlCourse && (normalCourseScene == 2 || normalCourseScene == 3)) {
                    (buildTreadmillClimbPidParametersInfo() ?: TreadmillClimbPidParametersInfo()).let { info ->
                        HeartNormalCourseAlarmParameters(
                            highHrDuration = info.highHrDuration,
                            secondHighHrPercentage = info.secondHighHrPercentage,
                            highHrPercentage = info.highHrPercentage,
                            recoverHrPercentage = info.recoverHrPercentage,
                        )
                    }
                } else {
                    (buildTreadmillFlatMixedPidParametersInfo() ?: TreadmillFlatMixedPidParametersInfo()).let { info ->
                        HeartNormalCourseAlarmParameters(
                            highHrDuration = info.highHrDuration,
                            secondHighHrPercentage = info.secondHighHrPercentage,
                            highHrPercentage = info.highHrPercentage,
                            recoverHrPercentage = info.recoverHrPercentage,
                        )
                    }
                }
            }

            // The bicycle alarm parameters ignore both scene and the recorded flag.
            HeartAlgorithmDeviceType.BICYCLE -> buildBicyclePidParametersInfo().let { info ->
                HeartNormalCourseAlarmParameters(
                    highHrDuration = info.highHrDuration,
                    secondHighHrPercentage = info.secondHighHrPercentage,
                    highHrPercentage = info.highHrPercentage,
                    recoverHrPercentage = info.recoverHrPercentage,
                )
            }
        }
    }

    // 本地参数快照以去掉 "_algorithm_parameter" 后缀的 code 为键
    private fun localParameterContent(itemCode: String): String? {
        // A code without the suffix is used unchanged.
        return localParameterSnapshot[itemCode.removeSuffix("_algorithm_parameter")]
    }

    // reified keeps T available at runtime for decodeFromString. Any decoding exception turns into
    // null, which callers treat as absent.
    private inline fun <reified T> parseLocalParameter(content: String): T? {
        return runCatching {
            localParameterJson.decodeFromString<T>(content)
        }.getOrNull()
    }

    companion object {
        /**
         * Decoder for parameter payloads. Unknown keys are ignored, so extra fields do not fail
         * decoding, and lenient mode accepts relaxed JSON syntax. Without coerceInputValues,
         * invalid values fail the decode rather than falling back to property defaults.
         */
        private val localParameterJson = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        /**
         * Age used when the user has none or a non-positive one.
         */
        private const val DEFAULT_USER_AGE = 30
        private const val DEFAULT_USER_HEIGHT_MALE = 170.0
        private const val DEFAULT_USER_HEIGHT_FEMALE = 160.0
        private const val DEFAULT_USER_WEIGHT_MALE = 70.0
        private const val DEFAULT_USER_WEIGHT_FEMALE = 50.0
        /**
         * The quick assessment age range is 18..69, applied in buildAssessmentConfig.
         */
        private const val QUICK_ASSESSMENT_MIN_AGE = 18
        private const val QUICK_ASSESSMENT_MAX_AGE = 69
        private const val DEEP_ASSESSMENT_MIN_AGE = 18
        /**
         * The treadmill deep assessment clamps age to 18..70.
         */
        private const val DEEP_ASSESSMENT_MAX_AGE = 70
        /**
         * Height limits for the treadmill deep config only.
         */
        private const val DEEP_ASSESSMENT_MIN_HEIGHT = 140.0
        private const val DEEP_ASSESSMENT_MAX_HEIGHT = 220.0
        /**
         * Weight limits for the treadmill deep config only.
         */
        private const val DEEP_ASSESSMENT_MIN_WEIGHT = 40.0
        private const val DEEP_ASSESSMENT_MAX_WEIGHT = 150.0
        /**
         * In AUTO mode, this many sections or more route assessments to the deep bridges.
         */
        private const val DEEP_ASSESSMENT_SECTION_COUNT = 6
        private const val DEFAULT_TREADMILL_MIN_SPEED = 1.0
        private const val DEFAULT_TREADMILL_MAX_SPEED = 10
        /**
         * Gives incline list 0..15 when no device detail is available.
         */
        private const val DEFAULT_TREADMILL_INCLINE_MAX = 15
        /**
         * 32 levels that pair index by index with DEFAULT_POWER_LIST. Level 1 pairs with 15.0, and
         * level 32 with 170.0.
         */
        private val DEFAULT_RESISTANCE_LIST = (1..32).toList()
        /**
         * Rises by 5.0 per entry from 15.0 to 170.0, 32 entries, matching the 32 default
         * resistance levels.
         */
        private val DEFAULT_POWER_LIST = listOf(
            15.0, 20.0, 25.0, 30.0, 35.0, 40.0, 45.0, 50.0,
            55.0, 60.0, 65.0, 70.0, 75.0, 80.0, 85.0, 90.0,
            95.0, 100.0, 105.0, 110.0, 115.0, 120.0, 125.0, 130.0,
            135.0, 140.0, 145.0, 150.0, 155.0, 160.0, 165.0, 170.0,
        )
    }
}
