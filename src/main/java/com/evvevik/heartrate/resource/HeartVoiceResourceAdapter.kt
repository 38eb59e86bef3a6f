/*
 * Builds the registration for the "ai_heart_voice" namespace. It combines a manifest source, fed
 * by the broadcast-voice sync function and version tracker, with the given policy.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.ResourceNamespaceRegistration
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceNamespacePolicy

class HeartVoiceResourceAdapter(
    syncBroadcastVoice: suspend (Long) -> String,
    versionTracker: HeartVoiceResourceVersionTracker,
    policy: ResourceNamespacePolicy
) {
    /**
     * Same namespace name that goRequiredVoiceResourceIds reads its manifest from by default.
     */
    private val namespace: ResourceNamespace = ResourceNamespace("ai_heart_voice")

    val registration = ResourceNamespaceRegistration(
        namespace,
        HeartVoiceResourceManifestSource(
            syncBroadcastVoice,
            versionTracker
        ),
        policy
    )

}
