/*
 * Decides, for a recorded course, whether the smart-control switch is shown, which user modes (AI
 * heart rate, follow lesson, off) it offers and which one is preselected. `resolve` first hides
 * the switch when the training device is not connected or capability data is still loading.
 * Otherwise it computes three independent capability flags through the `canOffer*` helpers and
 * turns them into an ordered mode list and a default. Every outcome is logged through
 * `logResolve`, which reruns the PID checks step by step to name the first one that fails. The
 * object holds no state, so calls can come in any order.
 */
package com.evvevik.player.recordedheartrate

import android.util.Log
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean

/**
 * 录制课智控：可选模式（AI心率 / 跟随课程 / 关闭）与默认值的计算。
 *
 * 使用心率智控（PID）须同时满足：
 * - 设备：[DeviceDetailBean.isElectromagneticControl] == 1（与课程智控相同）
 * - 设备：[HeartRateControlGate.allowsHeartRateControl] 通过
 * - 映射：[HeartDeviceUserRelDetailBean.hasHeartRateControlMapping]，优先传入的用户设备关系，其次由设备详情映射
 * - 用户：年龄 18～69 且最大心率 > 0
 * - 课程：当前教案 [sections] 中存在目标心率或目标心率百分比 > 0 的小节
 */
object RecordedCourseSmartControlAvailability {

    private const val LOG_TAG = "RecordedSmartControlAvail"

    /** 与 PID 开关及课程侧心率智控共用的年龄区间（含端点） */
    private const val PID_MIN_AGE = 18
    /**
     * Both the course-side AI heart-rate check and the PID user-profile check use this inclusive
     * range. Age 18 and age 69 pass; age 17 and age 70 fail.
     */
    private const val PID_MAX_AGE = 69

    /**
     * When `showSwitch` is false, the list is always empty and the default is OFF. When it is
     * true, the list always ends with OFF.
     */
    data class Result(
        val showSwitch: Boolean,
        val availableModes: List<RecordedSmartControlUserMode>,
        val defaultMode: RecordedSmartControlUserMode,
    )

    /**
     * @param capabilityLoading 为 true 时不展示开关
     * @param heartRateControlRecordedCourse
     *  - true：AI心率 按 [canOfferHeartRateMode] 提供，满足时默认 AI心率；
     *  - false：AI心率 仅在 [canOfferHeartRatePid] 满足时提供
     */
    fun resolve(
        deviceDetail: DeviceDetailBean?,
        sections: List<AiHeartTrainSection>,
        userInfo: UserInfoBean,
        trainingDeviceConnected: Boolean,
        capabilityLoading: Boolean = false,
        heartDeviceUserRel: HeartDeviceUserRelDetailBean? = null,
        heartRateControlRecordedCourse: Boolean = false,
    ): Result {
        /**
         * Returns before any capability check is made, so the log records both flags as false.
         */
        if (!trainingDeviceConnected || capabilityLoading) {
            val result = Result(
                showSwitch = false,
                availableModes = emptyList(),
                defaultMode = RecordedSmartControlUserMode.OFF,
            )
            logResolve(
                deviceDetail, sections, userInfo, trainingDeviceConnected, capabilityLoading, heartDeviceUserRel,
                canLessonPlan = false, canHeartRatePid = false, result,
            )
            return result
        }
        val canLesson = canOfferLessonPlan(deviceDetail)
        /**
         * This is looser than the PID check. It uses the `Gate` overload that takes `userInfo` and
         * needs only the age range. It does not look at the mapping, the lesson-plan target
         * sections or `maxRate`.
         */
        val canHrMode = canOfferHeartRateMode(deviceDetail, userInfo)
        val canHeartRatePid = canOfferHeartRatePid(
            deviceDetail = deviceDetail,
            sections = sections,
            userInfo = userInfo,
            heartDeviceUserRel = heartDeviceUserRel,
        )
        /**
         * `canOfferHeartRatePid` requires the same electromagnetic-control check as
         * `canOfferLessonPlan`. So any call that gets past this point has `canLesson` true, and
         * LESSON is always in the list below.
         */
        if (!canLesson && !canHeartRatePid) {
            val result = Result(
                showSwitch = false,
                availableModes = emptyList(),
                defaultMode = RecordedSmartControlUserMode.OFF,
            )
            logResolve(
                deviceDetail, sections, userInfo, trainingDeviceConnected, capabilityLoading, heartDeviceUserRel,
                canLesson, canHeartRatePid, result,
            )
            return result
        }
        /**
         * The list order is always AI_HEART, LESSON, OFF. For example, take age 30, a passing
         * `Gate` and no sections with a target heart rate: `canHrMode` is true and the PID flag is
         * false. With the flag true this gives [AI_HEART, LESSON, OFF]. With the flag false it
         * gives only [LESSON, OFF].
         */
        val available = if (heartRateControlRecordedCourse) {
            buildList {
                if (canHrMode) add(RecordedSmartControlUserMode.AI_HEART)
                if (canLesson) add(RecordedSmartControlUserMode.LESSON)
                add(RecordedSmartControlUserMode.OFF)
            }
        } else {
            buildList {
                if (canHeartRatePid) add(RecordedSmartControlUserMode.AI_HEART)
                if (canLesson) add(RecordedSmartControlUserMode.LESSON)
                add(RecordedSmartControlUserMode.OFF)
            }
        }
        /**
         * The default is picked by precedence: course-side AI heart rate (only when the flag is
         * set), then PID, then lesson, then OFF. In the example above, the default is AI_HEART
         * when the flag is true and LESSON when it is false.
         */
        val defaultMode = when {
            heartRateControlRecordedCourse && canHrMode -> RecordedSmartControlUserMode.AI_HEART
            canHeartRatePid -> RecordedSmartControlUserMode.AI_HEART
            canLesson -> RecordedSmartControlUserMode.LESSON
            else -> RecordedSmartControlUserMode.OFF
        }
        val result = Result(
            showSwitch = true,
            availableModes = available,
            defaultMode = defaultMode,
        )
        logResolve(
            deviceDetail, sections, userInfo, trainingDeviceConnected, capabilityLoading, heartDeviceUserRel,
            canLesson, canHeartRatePid, result,
        )
        return result
    }

    /**
     * A null device or any value other than 1 gives false.
     */
    fun canOfferLessonPlan(deviceDetail: DeviceDetailBean?): Boolean =
        deviceDetail?.isElectromagneticControl == 1

    /** 课程侧 AI心率：设备可电磁控、Gate 通过且年龄符合（不要求 PID 映射 / 教案目标心率）。 */
    private fun canOfferHeartRateMode(
        deviceDetail: DeviceDetailBean?,
        userInfo: UserInfoBean,
    ): Boolean =
        deviceDetail != null &&
            canOfferLessonPlan(deviceDetail) &&
            HeartRateControlGate.allowsHeartRateControl(deviceDetail.isHeartRateControl, userInfo) &&
            isHeartRateModeAgeEligible(resolveAge(userInfo))

    /**
     * The checks run in a fixed order and stop at the first failure. `describeHeartRatePidChecks`
     * repeats this order so the log names the same failing step. Keep the two methods in step when
     * either one changes.
     */
    fun canOfferHeartRatePid(
        deviceDetail: DeviceDetailBean?,
        sections: List<AiHeartTrainSection>,
        userInfo: UserInfoBean,
        heartDeviceUserRel: HeartDeviceUserRelDetailBean? = null,
    ): Boolean {
        if (deviceDetail == null) return false
        if (!canOfferLessonPlan(deviceDetail)) return false
        if (!HeartRateControlGate.allowsHeartRateControl(deviceDetail.isHeartRateControl)) return false
        val rel = resolveHeartDeviceRel(deviceDetail, heartDeviceUserRel) ?: return false
        if (!rel.hasHeartRateControlMapping()) return false
        if (!hasPidUserProfile(userInfo)) return false
        return hasValidTargetHeartRateSections(sections)
    }

    /**
     * Prefers the caller's relation if it has a mapping, then the one mapped from the device if
     * that has a mapping. Failing both, it returns whichever is non-null, caller's first, so the
     * mapping check fails later and the diagnostics can still print the mapping sizes. It returns
     * null only when both are null.
     */
    private fun resolveHeartDeviceRel(
        deviceDetail: DeviceDetailBean,
        heartDeviceUserRel: HeartDeviceUserRelDetailBean?,
    ): HeartDeviceUserRelDetailBean? {
        if (heartDeviceUserRel?.hasHeartRateControlMapping() == true) {
            return heartDeviceUserRel
        }
        val fromDevice = RecordedCourseHeartRateDeviceMapper.fromPlayerDeviceDetail(deviceDetail)
        if (fromDevice?.hasHeartRateControlMapping() == true) {
            return fromDevice
        }
        return heartDeviceUserRel ?: fromDevice
    }

    private fun hasPidUserProfile(userInfo: UserInfoBean): Boolean {
        val age = resolveAge(userInfo)
        if (!isHeartRateModeAgeEligible(age)) return false
        // A non-positive maximum heart rate rules out PID even when the age fits the range.
        if (userInfo.userHealthDataDTO.maxRate <= 0) return false
        return true
    }

    /**
     * Zero or negative ages become 0, which always fails the 18–69 range.
     */
    private fun resolveAge(userInfo: UserInfoBean): Int =
        userInfo.userBasicDataDTO.age.takeIf { it > 0 } ?: 0

    /** 年龄是否在 AI 心率模式允许的区间内；不含 PID 映射、目标心率与 maxRate（见 [canOfferHeartRatePid]）。 */
    fun isHeartRateModeAgeEligible(age: Int): Boolean =
        age in PID_MIN_AGE..PID_MAX_AGE

    /**
     * Null targets count as 0. A single section with a target percent of 0.6 is enough. An empty
     * list gives false.
     */
    private fun hasValidTargetHeartRateSections(sections: List<AiHeartTrainSection>): Boolean {
        if (sections.isEmpty()) return false
        return sections.any { section ->
            (section.targetHeartRate ?: 0) > 0 ||
                (section.targetHeartRatePercent ?: 0.0) > 0.0
        }
    }

    private fun logResolve(
        deviceDetail: DeviceDetailBean?,
        sections: List<AiHeartTrainSection>,
        userInfo: UserInfoBean,
        trainingDeviceConnected: Boolean,
        capabilityLoading: Boolean,
        heartDeviceUserRel: HeartDeviceUserRelDetailBean?,
        canLessonPlan: Boolean,
        canHeartRatePid: Boolean,
        result: Result,
    ) {
        val modes = result.availableModes.joinToString { it.name }
        // The PID checks are computed here afresh rather than taken from `canHeartRatePid`. In the
        // early-return case the logged flag is false, but this text still shows which check would
        // have blocked.
        val pidDetail = describeHeartRatePidChecks(deviceDetail, sections, userInfo, heartDeviceUserRel)
        Log.i(
            LOG_TAG,
            "modelId=${deviceDetail?.modelId} sections=${sections.size} " +
                "运动设备已连=$trainingDeviceConnected capabilityLoading=$capabilityLoading | " +
                "电磁控=${deviceDetail?.isElectromagneticControl} 课程智控=$canLessonPlan | " +
                "心率智控=$canHeartRatePid {$pidDetail} | " +
                "showSwitch=${result.showSwitch} 可选=[$modes] 默认=${result.defaultMode.name}",
        )
    }

    /** 与 [canOfferHeartRatePid] 分步诊断，便于日志核对卡在哪一步。 */
    private fun describeHeartRatePidChecks(
        deviceDetail: DeviceDetailBean?,
        sections: List<AiHeartTrainSection>,
        userInfo: UserInfoBean,
        heartDeviceUserRel: HeartDeviceUserRelDetailBean?,
    ): String {
        // Each branch returns the text of the first failing step, in the same order as
        // `canOfferHeartRatePid`.
        if (deviceDetail == null) return "deviceDetail=null"
        if (!canOfferLessonPlan(deviceDetail)) {
            return "设备不支持电磁控 isElectromagneticControl=${deviceDetail.isElectromagneticControl}"
        }
        if (!HeartRateControlGate.allowsHeartRateControl(deviceDetail.isHeartRateControl)) {
            return "isHeartRateControl=${deviceDetail.isHeartRateControl} Gate未通过"
        }
        val rel = resolveHeartDeviceRel(deviceDetail, heartDeviceUserRel)
            ?: return "设备映射失败"
        if (!rel.hasHeartRateControlMapping()) {
            // Reports the device's own resistance-power mapping count next to the resolved
            // relation's sizes. `relFetched` shows whether the caller supplied a relation at all.
            val v2 = deviceDetail.resistancePowerMappings.size
            val relFetched = heartDeviceUserRel != null
            return "映射为空 power=${rel.powerControlMappings.size} angle=${rel.angleControlMappings.size} v2Power=$v2 relFetched=$relFetched"
        }
        val age = resolveAge(userInfo)
        val maxRate = userInfo.userHealthDataDTO.maxRate
        // Age and `maxRate` are reported together, whichever of the two failed.
        if (!isHeartRateModeAgeEligible(age) || maxRate <= 0) {
            return "用户 age=$age(需18~69) maxRate=$maxRate(需>0)"
        }
        if (!hasValidTargetHeartRateSections(sections)) {
            val s0 = sections.firstOrNull()
            return "教案无目标心率小节 首小节percent=${s0?.targetHeartRatePercent}"
        }
        // Reached only when every check passes, which matches a true `canOfferHeartRatePid` for
        // the same inputs.
        val s0 = sections.firstOrNull()
        return "门禁全过 首小节percent=${s0?.targetHeartRatePercent}"
    }

}
