package com.evvevik.player.utils

import com.evvevik.common.config.HeartRateProtectionScene

const val LESSON_CONTROL_LOG = "录播智控"

/**
 * HEART and HEART_TEST have no protection scene and return null. The when has no else, so a new
 * enum constant must be mapped here.
 */
fun TrainTypeEnum.toHeartRateProtectionScene(): HeartRateProtectionScene? {
    return when (this) {
        TrainTypeEnum.VIDEO -> {
            HeartRateProtectionScene.LIVE_COURSE
        }

        TrainTypeEnum.LIVE -> {
            HeartRateProtectionScene.LIVE
        }

        TrainTypeEnum.LIVE_RECORD -> {
            HeartRateProtectionScene.COURSE
        }

        TrainTypeEnum.MUSIC -> {
            HeartRateProtectionScene.MERIT
        }

        TrainTypeEnum.ROUTE -> {
            HeartRateProtectionScene.ROUTE
        }

        TrainTypeEnum.PLOT -> {
            HeartRateProtectionScene.PLOT
        }

        TrainTypeEnum.HEART -> {
            null
        }

        TrainTypeEnum.HEART_TEST -> {
            null
        }
    }
}
