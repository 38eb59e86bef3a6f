/*
 * Waits one second, opens the health report screen with the given data, then finishes this
 * activity.
 */
package com.evvevik.device.healthviews

import com.evvevik.common.RouterConstant

import kotlinx.coroutines.delay

internal suspend fun ScaleUserDataActivity.openHealthReport(healthData: String) {
    delay(1000L)
    RouterConstant.RouterHealthReportActivity()
            .go(mContext, healthData)
    finish()
}
