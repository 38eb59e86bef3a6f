/*
 * Turns a full sliding-window average heart rate into protection decisions and display levels,
 * each threshold being maxHeartRate times a ratio. evaluate drives entering and leaving
 * protection, and the other two functions report state for display. Nothing is stored, so callers
 * pass window fullness, protection and cooldown flags on every call.
 */
package com.evvevik.common.bean

object HeartRateProtectionWindowEvaluator {

    data class ThresholdRatios(
        val warningRatio: Float,
        val dangerousRatio: Float,
        val safeRatio: Float
    )

    enum class DisplayLevel {
        NORMAL,
        WARNING,
        DANGEROUS
    }

    fun evaluate(
        averageHeartRate: Float,
        maxHeartRate: Int,
        thresholds: ThresholdRatios,
        isWindowFull: Boolean,
        isDangerousProtection: Boolean,
        warningCooldownPassed: Boolean
    ): HeartRateProtectionEvaluation {
        // Partial windows or non-positive inputs give a default evaluation.
        if (!isWindowFull || averageHeartRate <= 0f || maxHeartRate <= 0) {
            return HeartRateProtectionEvaluation()
        }

        if (isDangerousProtection) {
            // During protection only the exit check runs: e.g. 180 × safeRatio 0.8 allows exit at
            // an average of 144 or below.
            val canExitDangerous =
                averageHeartRate <= maxHeartRate * thresholds.safeRatio
            return HeartRateProtectionEvaluation(exitDangerous = canExitDangerous)
        }

        // Dangerous is checked before warning and ignores the cooldown: 180 × 0.9 = 162, so an
        // average of 165 triggers it.
        if (averageHeartRate > maxHeartRate * thresholds.dangerousRatio) {
            return HeartRateProtectionEvaluation(triggerDangerous = true)
        }

        if (warningCooldownPassed && averageHeartRate > maxHeartRate * thresholds.warningRatio) {
            return HeartRateProtectionEvaluation(triggerWarning = true)
        }

        return HeartRateProtectionEvaluation()
    }

    fun resolveDisplayLevel(
        instantHeartRate: Int,
        averageHeartRate: Float?,
        isWindowFull: Boolean,
        isDangerousProtection: Boolean,
        maxHeartRate: Int,
        thresholds: ThresholdRatios
    ): DisplayLevel {
        if (instantHeartRate <= 0 || maxHeartRate <= 0) {
            return DisplayLevel.NORMAL
        }

        if (isDangerousProtection) {
            return DisplayLevel.DANGEROUS
        }

        if (isWindowFull && averageHeartRate != null && averageHeartRate > 0f) {
            return when {
                averageHeartRate > maxHeartRate * thresholds.dangerousRatio -> {
                    DisplayLevel.DANGEROUS
                }

                // Here an average exactly at the warning threshold already shows WARNING, with no
                // cooldown.
                averageHeartRate >= maxHeartRate * thresholds.warningRatio -> {
                    DisplayLevel.WARNING
                }

                else -> {
                    DisplayLevel.NORMAL
                }
            }
        }

        return DisplayLevel.NORMAL
    }

    fun shouldKeepDangerousEffect(
        isDangerousProtection: Boolean,
        averageHeartRate: Float?,
        isWindowFull: Boolean,
        maxHeartRate: Int,
        dangerousRatio: Float
    ): Boolean {
        // Stays true during protection; otherwise only a full-window average above the dangerous
        // threshold keeps it.
        if (isDangerousProtection) return true
        if (!isWindowFull || averageHeartRate == null || averageHeartRate <= 0f) return false
        return averageHeartRate > maxHeartRate * dangerousRatio
    }
}
