/*
 * Groups integer event numbers by category, each in its own thousand range: 1xxx lifecycle, 2xxx
 * UI, 7xxx technical.
 */
package com.lanvoria.monorepo.framework.track.contract

object TrackEventIds {
    object Lifecycle {
        /**
         * Cold and hot start differ only in the last digit; other events in a category step by a
         * hundred.
         */
        const val APP_START_COLD = 1001
        const val APP_START_HOT = 1002
        const val APP_BACKGROUND = 1101
        const val APP_CRASH_RESTART = 1201
    }

    object Ui {
        const val PAGE_EXPOSURE = 2001
        const val PAGE_CLICK = 2101
        const val SECTION_EXPOSURE = 2201
        const val PAGE_SCROLL = 2301
        const val PAGE_INPUT = 2401
    }

    object Tech {
        const val API_LATENCY = 7001
        const val API_ERROR = 7002
        const val PAGE_RENDER = 7101
        const val MODULE_ERROR = 7201
        const val MEMORY_WARNING = 7301
    }
}
