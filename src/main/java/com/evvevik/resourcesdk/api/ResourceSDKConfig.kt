/*
 * Holds what an SDK instance is set up with: a root directory, a download source and a network
 * state source. The diagnostic sink defaults to NONE, which discards every event.
 */
package com.evvevik.resourcesdk.api

import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDownloadSource
import com.evvevik.resourcesdk.api.contract.ResourceNetworkStateSource
import java.io.File

data class ResourceSDKConfig(
    val rootDirectory: File,
    val downloadSource: ResourceDownloadSource,
    val networkStateSource: ResourceNetworkStateSource,
    val diagnosticSink: ResourceDiagnosticSink = ResourceDiagnosticSink.NONE,
)
