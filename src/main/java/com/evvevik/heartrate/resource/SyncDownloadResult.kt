/*
 * Ensures a scene's resources through the helper's preparation, passing the resolved id list to
 * handleResolvedResources on the main dispatcher together with the attempt id.
 */
package com.evvevik.heartrate.resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HeartVoiceResourceProgressHelper.syncDownloadResult(
    scene: Int,
    attemptId: Long
): HeartVoiceResourcePreparation.Result {
    return preparation.ensureReady(scene) { ids ->
        withContext(Dispatchers.Main.immediate) {
            handleResolvedResources(ids, attemptId)
        }
    }
}
