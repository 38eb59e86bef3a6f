/*
 * Runs a full SDK readiness check over the helper's current pending resource ids.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult

internal suspend fun HeartVoiceResourceProgressHelper.scheduleTerminalReadinessRetryReadiness(): ResourceReadinessResult {
    // The body matches the tail retry check, and the namespace is likewise fixed to
    // "ai_heart_voice".
    return ResourceSDK.readiness(ResourceNamespace("ai_heart_voice"), pendingResourceIds)
}
