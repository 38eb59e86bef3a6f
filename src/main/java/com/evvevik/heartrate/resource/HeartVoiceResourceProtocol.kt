/*
 * These are compile-time constants; the namespace is wrapped into a ResourceNamespace when local
 * readiness is checked.
 */
package com.evvevik.heartrate.resource

/**
 * 资源 namespace、attribute key 与版本头常量。
 */
object HeartVoiceResourceProtocol {
    const val namespace: String = "ai_heart_voice"
    const val sceneAttribute: String = "scene"
    const val serverVersionHeader: String = "X-Server-Voice-Version"
}
