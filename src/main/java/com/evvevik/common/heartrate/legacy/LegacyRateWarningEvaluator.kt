/*
 * Decides, for each heart-rate sample, whether a legacy warning should fire. The state is a
 * consecutive over-threshold count and a first-warning flag; resetSession clears both, and
 * resetThresholdCount clears only the count.
 */
package com.evvevik.common.heartrate.legacy

import com.evvevik.common.bean.HeartRateWarningBean

/**
 * 老版本心率预警/安全降档计数规则。
 *
 * 该类只管理计数。
 */
class LegacyRateWarningEvaluator {

    private var overThresholdCount = 0
    private var isFirstWarning = true

    fun evaluate(rate: Int, settings: HeartRateWarningBean, monitoring: Boolean): Boolean {
        // A disabled setting, a zero threshold or paused monitoring returns false and clears the
        // count.
        if ((settings.isPopup == 1 && settings.isOpen == 0) || settings.threshold == 0 || !monitoring) {
            overThresholdCount = 0
            return false
        }
        if (rate <= settings.threshold) {
            overThresholdCount = 0
            return false
        }
        // With isPopup and isOpen both 0, the first sample above threshold fires once; later
        // samples never fire in that setting, because isOpen is not 1.
        if (isFirstWarning && settings.isPopup == 0 && settings.isOpen == 0) {
            isFirstWarning = false
            return true
        }
        var shouldShowWarningTip = false
        if (settings.isOpen == 1) {
            // Fires when the count reaches 10 before the increment, which is the 11th consecutive
            // sample above threshold; the count keeps rising afterwards, so it does not fire again
            // until it is reset.
            if (overThresholdCount == LEGACY_WARNING_COUNT) {
                shouldShowWarningTip = true
            }
            overThresholdCount++
        }
        return shouldShowWarningTip
    }

    fun resetSession() {
        overThresholdCount = 0
        isFirstWarning = true
    }

    fun resetThresholdCount() {
        overThresholdCount = 0
    }

    private companion object {
        @Deprecated("")
        const val LEGACY_WARNING_COUNT = 10
    }
}
