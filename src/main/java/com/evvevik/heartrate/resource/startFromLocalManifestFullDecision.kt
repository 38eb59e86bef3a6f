/*
 * Hands a full readiness result to handleLocalReadiness along with the attempt id and a label that
 * sets this path apart from the quick one.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceReadinessResult

internal suspend fun HeartVoiceResourceProgressHelper.startFromLocalManifestFullDecision(
    resourceIds: List<String>,
    readiness: ResourceReadinessResult,
    attemptId: Long
): HeartVoiceResourceProgressHelper.LocalStartDecision {
    return handleLocalReadiness(
        resourceIds,
        readiness,
        attemptId,
        "本地完整"
    )
}
