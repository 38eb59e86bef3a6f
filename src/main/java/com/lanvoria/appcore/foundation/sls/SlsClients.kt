/*
 * Builds the default SlsClient. One wall-clock SlsClock is shared by the credential provider and
 * DefaultSlsClient. The credential provider gets the fetcher and the configuration's enabled flag.
 * Producers come from AliyunSlsProducerFactory bound to the application. When no logger is passed,
 * messages go to Android Log under the FoundationSls tag.
 */
package com.lanvoria.appcore.foundation.sls

import android.app.Application
import android.util.Log

import com.lanvoria.appcore.foundation.sls.adapter.AliyunSlsProducerFactory
import com.lanvoria.appcore.foundation.sls.capability.SlsClock
import com.lanvoria.appcore.foundation.sls.capability.SlsCredentialFetcher
import com.lanvoria.appcore.foundation.sls.capability.SlsLogLevel
import com.lanvoria.appcore.foundation.sls.capability.SlsLogger
import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.runtime.DefaultSlsClient
import com.lanvoria.appcore.foundation.sls.runtime.SlsCredentialProvider

object SlsClients {
    fun create(
        application: Application,
        configuration: SlsConfiguration,
        credentialFetcher: SlsCredentialFetcher,
        logger: SlsLogger = androidLogger(),
    ): SlsClient {
        // A single clock instance means the credential provider and the client read the same
        // source of time.
        val clock = SlsClock(System::currentTimeMillis)
        return DefaultSlsClient(
            configuration = configuration,
            credentialProvider = SlsCredentialProvider(
                fetcher = credentialFetcher,
                enabled = configuration.enabled,
                clock = clock,
                logger = logger,
            ),
            producerFactory = AliyunSlsProducerFactory(application),
            clock = clock,
            logger = logger,
        )
    }

    /**
     * Only DEBUG and WARNING messages are written and any other level is dropped; the throwable is
     * passed on only for warnings.
     */
    private fun androidLogger(): SlsLogger = SlsLogger { level, message, throwable ->
        when (level) {
            SlsLogLevel.DEBUG -> Log.d(TAG, message)
            SlsLogLevel.WARNING -> Log.w(TAG, message, throwable)
            else -> Unit
        }
    }

    private const val TAG = "FoundationSls"
}
