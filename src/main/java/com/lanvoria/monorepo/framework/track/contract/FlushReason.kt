/*
 * Nine labels naming why a flush ran, such as TIMER or PAGE_LEAVE.
 */
package com.lanvoria.monorepo.framework.track.contract

enum class FlushReason {
    MANUAL,
    APP_BACKGROUND,
    QUEUE_THRESHOLD,
    TIMER,
    COLD_START,
    PAGE_LEAVE,
    NETWORK_RESUMED,
    CRASH_RECOVERY,
    IMMEDIATE_ERROR,
}
