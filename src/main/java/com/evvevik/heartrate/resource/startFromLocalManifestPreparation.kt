/*
 * Delegates to preparation.ensureReady for the given resource ids and returns whatever it
 * produces.
 */
package com.evvevik.heartrate.resource

internal suspend fun HeartVoiceResourceProgressHelper.startFromLocalManifestPreparation(
    resourceIds: List<String>
) = preparation.ensureReady(resourceIds)
