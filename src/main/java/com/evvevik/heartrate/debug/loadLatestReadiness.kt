/*
 * Delegates to loadReadinessMap and returns the readiness map for the given resource ids.
 */
package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.api.model.ResourceReadiness

private fun HeartVoiceResourceDebugActivity.loadLatestReadiness(
    ids: List<String>,
): Map<String, ResourceReadiness> {
    return loadReadinessMap(ids)
}
