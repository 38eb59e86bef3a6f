/*
 * Hands a quick readiness result to handleLocalReadiness along with the attempt id and a label
 * that sets this path apart from the full one.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceReadinessResult

internal suspend fun HeartVoiceResourceProgressHelper.startFromLocalManifestQuickDecision(
    resourceIds: List<String>,
    quickReadiness: ResourceReadinessResult,
    attemptId: Long
): HeartVoiceResourceProgressHelper.LocalStartDecision {
    return handleLocalReadiness(
        resourceIds,
        quickReadiness,
        attemptId,
        "本地 quick"
    )
}
