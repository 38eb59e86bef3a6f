/*
 * Runs the resource SDK end to end in one test. The SDK is initialized with a temporary folder, a
 * download source that streams the same five bytes for every URL, and a network stub that never
 * blocks. It then registers one namespace whose sync returns a resource with a matching checksum
 * and one without, and forces a sync. Readiness and resolution are then checked for each resource.
 * State kept by the SDK across these calls is cleared after each test by tearDown.
 */
package com.evvevik.resourcesdk

import com.evvevik.resourcesdk.api.ResourceNamespaceRegistration
import com.evvevik.resourcesdk.api.ResourceSDKConfig
import com.evvevik.resourcesdk.api.contract.ResourceDownloadStream
import com.evvevik.resourcesdk.api.contract.ResourceNetworkStateSource
import com.evvevik.resourcesdk.api.contract.ResourceNetworkType
import com.evvevik.resourcesdk.api.model.ChecksumAlgorithm
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.ResourceChecksum
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceNamespacePolicy
import com.evvevik.resourcesdk.api.model.ResourceNetworkPolicy
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import com.evvevik.resourcesdk.api.model.ResourceRegistrationResult
import com.evvevik.resourcesdk.api.model.ResourceResolveResult
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome
import com.evvevik.resourcesdk.api.model.ResourceSyncResult
import com.evvevik.resourcesdk.api.model.ResourceType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class ResourceSDKTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * current() always reports Wi-Fi and awaitAllowed returns at once, so no network policy can
     * hold a download back.
     */
    private val network = object : ResourceNetworkStateSource {
        override fun current() = ResourceNetworkType.WIFI
        override suspend fun awaitAllowed(policy: ResourceNetworkPolicy) = Unit
    }

    /**
     * The test calls ResourceSDK as one shared object, so reset runs after each test; this keeps
     * the state from initialize and register from carrying into the next test.
     */
    @After
    fun tearDown() = ResourceSDK.reset()

    @Test
    fun registeredResourceDownloadsVerifiesAndResolves() = runBlocking {
        // MD5 of "hello"; the second resource declares a checksum its bytes do not match.
        val good = RemoteResource("beep", ResourceType.AUDIO, 1, "https://example.invalid/beep",
            ResourceChecksum(ChecksumAlgorithm.MD5, "5d41402abc4b2a76b9719d911017c592"), 5)
        val bad = good.copy(resourceId = "broken", url = "https://example.invalid/broken",
            checksum = ResourceChecksum(ChecksumAlgorithm.MD5, "00000000000000000000000000000000"))
        // The download lambda ignores its argument and returns a new stream of the five bytes of
        // "hello" on each call. Both resources therefore receive identical bytes, and only their
        // declared checksums can tell them apart.
        ResourceSDK.initialize(ResourceSDKConfig(folder.root, { ResourceDownloadStream("hello".byteInputStream(), 5) }, network))
        val namespace = ResourceNamespace("heart_voice")
        // Sync answers with both resources. The policy allows no retries and a quota of 1 shl 20 =
        // 1,048,576 bytes, far above the two five-byte files.
        val registration = ResourceNamespaceRegistration(namespace, { ResourceSyncResult(1, listOf(good, bad)) },
            ResourceNamespacePolicy(maxRetries = 0, quotaBytes = 1 shl 20, safetyBytes = 0))

        assertTrue(ResourceSDK.register(registration) is ResourceRegistrationResult.Registered)
        assertTrue(ResourceSDK.forceSync(namespace) is ResourceSyncOutcome.Completed)
        // Readiness is checked by index in the order of the ids asked for: index 0 is beep and
        // index 1 is broken. The one FAILED entry is enough to make allReady false.
        val readiness = ResourceSDK.ensureReady(namespace, listOf("beep", "broken"))
        assertFalse(readiness.allReady)
        assertEquals(ResourceReadinessState.READY, readiness.resources[0].state)
        assertEquals(ResourceReadinessState.FAILED, readiness.resources[1].state)

        // If the result is not Resolved, the cast throws and fails the test.
        val resolved = ResourceSDK.resolve(namespace, "beep") as ResourceResolveResult.Resolved
        assertEquals("hello", File(resolved.resource.filePath).readText())
        assertTrue(ResourceSDK.resolve(namespace, "broken") is ResourceResolveResult.Unavailable)
    }
}
