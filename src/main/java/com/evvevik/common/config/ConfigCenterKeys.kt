/*
 * Holds the string keys for config modules and for the items inside them, grouped under Module and
 * Item so callers compare against constants rather than literals.
 */
package com.evvevik.common.config

object ConfigCenterKeys {

    object Module {
        const val FREE_TRAINING_DEVICE_SUPPORT_INFO = "free_training_device_support_info"
        const val HEART_RATE_PROTECTION = "heart_rate_protection"
    }

    object Item {
        const val MERIT_TRAINING = "merit_training"
        const val FREE_TRAINING = "free_training"
        const val ROUTE_TRAINING = "route_training"
        const val TIME_MODE_TRAINING = "time_mode_training"
        const val DISTANCE_MODE_TRAINING = "distance_mode_training"

        /**
         * These values keep the uppercase HRP_ prefix, so any lookup against them must be
         * case-sensitive.
         */
        const val HRP_MERIT_TRAINING = "HRP_merit_training"
        const val HRP_FREE_TRAINING = "HRP_free_training"
        const val HRP_COURSE_TRAINING = "HRP_course_training"
        const val HRP_ROUTE_TRAINING = "HRP_route_training"
        const val HRP_LIVE_TRAINING = "HRP_live_training"
        const val HRP_PLOT_COURSE_TRAINING = "HRP_plot_course_training"
        const val HRP_LIVE_COURSE_TRAINING = "HRP_live_course_training"
    }
}
