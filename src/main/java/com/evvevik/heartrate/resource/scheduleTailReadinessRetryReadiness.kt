/*
 * Runs a full SDK readiness check over the helper's current pending resource ids.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult

internal suspend fun HeartVoiceResourceProgressHelper.scheduleTailReadinessRetryReadiness(): ResourceReadinessResult {
    // The namespace is fixed to "ai_heart_voice" rather than passed in by the caller.
    return ResourceSDK.readiness(ResourceNamespace("ai_heart_voice"), pendingResourceIds)
}
