/*
 * Attaches or detaches a version-hint listener on the resource SDK's dispatcher. Both calls use
 * the X-Server-Voice-Version header name as the key.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.ResourceVersionHintDispatcher
import com.evvevik.resourcesdk.api.ResourceVersionHintListener

object HeartVoiceResourceVersionBridge {
    fun register(listener: ResourceVersionHintListener) {
        ResourceVersionHintDispatcher.register("X-Server-Voice-Version", listener)
    }

    fun unregister() {
        ResourceVersionHintDispatcher.unregister("X-Server-Voice-Version")
    }
}
