/*
 * Usage kinds whose integer code is sent as "code" in credential requests.
 */
package com.evvevik.common.track.sls

enum class MeritSlsUsage(val code: Int) {
    TRACKING(1),
    BUSINESS(2),
    LOGGING(3),
    SETTLEMENT(4),
}
