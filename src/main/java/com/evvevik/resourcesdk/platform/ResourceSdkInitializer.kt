/*
 * Sets up the ResourceSDK singleton from either an Android context or a ready config. Every
 * mutating entry point is synchronized on this object, so two concurrent initialize calls cannot
 * both pass the isInitialized check. Later calls do nothing until release resets the SDK.
 */
package com.evvevik.resourcesdk.platform

import android.content.Context
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.ResourceSDKConfig
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDownloadSource
import java.io.File

object ResourceSdkInitializer {
    @Synchronized
    fun initialize(
        context: Context,
        downloadSource: ResourceDownloadSource,
        diagnosticSink: ResourceDiagnosticSink = ResourceDiagnosticSink.NONE
    ) {
        if (ResourceSDK.isInitialized()) return
        val applicationContext = context.applicationContext
        val config = ResourceSDKConfig(
            rootDirectory = File(applicationContext.filesDir, RESOURCE_DIRECTORY),
            downloadSource = downloadSource,
            networkStateSource = AndroidResourceNetworkStateSource(applicationContext),
            diagnosticSink = diagnosticSink
        )
        ResourceSDK.initialize(config)
    }

    @Synchronized
    fun initialize(config: ResourceSDKConfig) {
        // A config passed after initialization is dropped, not applied.
        if (ResourceSDK.isInitialized()) return
        ResourceSDK.initialize(config)
    }

    @Synchronized
    fun release() {
        ResourceSDK.reset()
    }

    /**
     * This check is not synchronized, so it can run while another thread is initializing or
     * releasing.
     */
    fun isInitialized(): Boolean = ResourceSDK.isInitialized()

    const val RESOURCE_DIRECTORY = "resource-sdk"
}
