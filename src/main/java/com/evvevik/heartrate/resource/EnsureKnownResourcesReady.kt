/*
 * Passes an explicit list of resource ids straight to the helper's preparation and returns its
 * result.
 */
package com.evvevik.heartrate.resource

internal suspend fun HeartVoiceResourceProgressHelper.ensureKnownResourcesReady(
    resourceIds: List<String>
): HeartVoiceResourcePreparation.Result {
    return preparation.ensureReady(resourceIds)
}
