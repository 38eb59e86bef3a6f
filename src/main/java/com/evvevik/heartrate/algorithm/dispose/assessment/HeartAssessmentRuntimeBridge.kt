package com.evvevik.heartrate.algorithm.dispose.assessment

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

private const val SKIP_WARM_UP_NO = 2

/**
 * One userManualState flag fills all three manual-state fields.
 */
internal fun DeviceTrainBO.toAssessmentSnapshot(userManualState: Boolean): HeartAssessmentDeviceSnapshot {
    return HeartAssessmentDeviceSnapshot(
        spm = spm,
        drag = drag,
        resistanceManualState = userManualState,
        gradient = gradient,
        speed = speed,
        dragDistanceManualState = userManualState,
        speedDistanceManualState = userManualState,
    )
}

/**
 * Only manually sourced values enter the key; '#' keeps each slot in place when a part is empty.
 * Speed is scaled by 10 and truncated, so 6.25 gives "speed:62" and a treadmill key like
 * "speed:62#".
 */
internal fun buildAssessmentManualTriggerKey(
    deviceType: HeartAlgorithmDeviceType?,
    bean: DeviceTrainBO,
): String {
    fun resistanceKey(): String {
        return if (isManualSource(bean.dragSource) && bean.drag > 0) "drag:${bean.drag}" else ""
    }

    fun speedKey(): String {
        return if (isManualSource(bean.speedSource) && bean.speed > 0f) "speed:${(bean.speed * 10).toInt()}" else ""
    }

    fun gradientKey(): String {
        return if (isManualSource(bean.gradientSource) && bean.gradient >= 0) "incline:${bean.gradient}" else ""
    }

    return when (deviceType) {
        HeartAlgorithmDeviceType.BICYCLE -> resistanceKey()
        HeartAlgorithmDeviceType.TREADMILL -> "${speedKey()}#${gradientKey()}"
        null -> "${resistanceKey()}#${speedKey()}#${gradientKey()}"
    }
}

/**
 * Sources 0 and 5 are the non-manual ones; any other value counts as manual.
 */
internal fun isManualSource(source: Int): Boolean {
    return source != 0 && source != 5
}
