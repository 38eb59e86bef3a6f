/*
 * Bundles one snapshot of notice inputs: an optional device type, raw integer notice codes and
 * boolean state flags. Every field has a default, null, empty or false, so callers set only what
 * applies.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

data class HeartNormalCourseNoticeInput(
    val deviceType: HeartAlgorithmDeviceType? = null,
    val rawNoticeCodes: List<Int> = emptyList(),
    val recoveryTriggered: Boolean = false,
    val heartRateLostActive: Boolean = false,
    val highWarningActive: Boolean = false,
    val manualCooldownActive: Boolean = false,
    val cadencePaused: Boolean = false,
    val treadmillZeroSpeedPaused: Boolean = false
)
