/*
 * Lazily builds one SLS client for general logging, stored under filesDir/sls/logging and using
 * MeritLogSlsStsFetcher for credentials, and returns that same instance on later calls.
 */
package com.evvevik.common.log

import android.app.Application
import com.lanvoria.appcore.foundation.sls.SlsClients
import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import java.io.File

object MeritLogSlsClient {

    @Volatile
    private var instance: SlsClient? = null

    @Synchronized
    fun getOrCreate(application: Application): SlsClient {
        // Because this check runs inside the synchronized method, two racing callers still get a
        // single client.
        instance?.let { return it }

        val client = SlsClients.create(
            application = application,
            configuration = SlsConfiguration(
                storageDirectory = File(application.filesDir, "sls/logging").absolutePath,
            ),
            credentialFetcher = MeritLogSlsStsFetcher::fetch,
        )
        instance = client
        return client
    }
}
