/*
 * Registers the heart-rate voice audio namespace with ResourceSDK and builds its adapter from
 * three parts: a sync callback that goes through the current HeartRateHostRegistry repository, a
 * version tracker, and a namespace policy. When the result is Registered, it starts a version
 * observer on that same tracker and keeps the adapter, which is what marks the installer as
 * installed. A Rejected result is only logged and leaves both fields null. release closes the
 * observer and clears both fields, and all three entry points lock on the same object.
 */
package com.evvevik.heartrate.resource

import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespacePolicy
import com.evvevik.resourcesdk.api.model.ResourceRegistrationResult

/**
 * 语音资源注册安装器。
 * - 当 ResourceSDK 未初始化时抛出 IllegalStateException。
 */
object HeartVoiceResourceInstaller {
    // 200M audio quota and 100M safety floor for the registered resource namespace policy.
    private const val AUDIO_QUOTA_BYTES = 200L * 1024 * 1024
    private const val STORAGE_SAFETY_BYTES = 100L * 1024 * 1024
    /**
     * Only one audio download at a time is allowed in this namespace.
     */
    private const val AUDIO_MAX_CONCURRENT_DOWNLOADS = 1

    private var adapter: HeartVoiceResourceAdapter? = null
    private var versionObserver: HeartVoiceResourceVersionObserver? = null

    @Synchronized
    fun install(): ResourceRegistrationResult {
        // A non-null adapter means an earlier registration succeeded, so repeat calls return
        // Registered without calling ResourceSDK again.
        if (adapter != null) return ResourceRegistrationResult.Registered
        check(ResourceSDK.isInitialized()) { "ResourceSDK must be initialized first." }
        // One tracker instance is shared by the adapter and, after a successful registration, by
        // the observer.
        val tracker = HeartVoiceResourceVersionTracker()
        // The callback looks up the host only when sync runs, so a host installed after this call
        // is still found; with no host present the lambda throws IllegalStateException.
        val newAdapter = HeartVoiceResourceAdapter(
            syncBroadcastVoice = { version ->
                HeartRateHostRegistry.current()?.repository?.syncBroadcastVoice(version)
                    ?: error("HeartRateHostRegistry is not installed")
            },
            versionTracker = tracker,
            policy =
                ResourceNamespacePolicy(
                    maxConcurrentDownloads = AUDIO_MAX_CONCURRENT_DOWNLOADS,
                    quotaBytes = AUDIO_QUOTA_BYTES,
                    safetyBytes = STORAGE_SAFETY_BYTES,
                ),
        )
        val result = ResourceSDK.register(newAdapter.registration)
        // The adapter is stored only on Registered, so any other result leaves isInstalled false
        // and lets a later install try again.
        if (result is ResourceRegistrationResult.Registered) {
            HeartVoiceResourceDebugLog.d("语音资源注册成功，命名空间=ai_heart_voice")
            HeartVoiceResourceLocalStatus.logStorageHint()
            versionObserver = HeartVoiceResourceVersionObserver(tracker, ResourceSDK).also { it.start() }
            adapter = newAdapter
        } else if (result is ResourceRegistrationResult.Rejected) {
            HeartVoiceResourceDebugLog.d("语音资源注册失败：${result.failure.message}")
        }
        return result
    }

    @Synchronized
    fun release() {
        // The observer is closed before its reference is dropped.
        versionObserver?.close()
        versionObserver = null
        adapter = null
    }

    @Synchronized
    fun isInstalled(): Boolean = adapter != null
}
