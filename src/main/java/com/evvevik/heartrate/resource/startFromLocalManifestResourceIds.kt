/*
 * Gets the resource ids for a scene by delegating to resolveLocalResourceIds.
 */
package com.evvevik.heartrate.resource

internal suspend fun HeartVoiceResourceProgressHelper.startFromLocalManifestResourceIds(
    scene: Int
): List<String> {
    return resolveLocalResourceIds(scene)
}
