/*
 * Builds a producer for one credential. A LogProducerConfig is set up from the credential's
 * endpoint, project, logstore and keys, then batch and persistence settings are applied. The
 * resulting LogProducerClient is wrapped in AliyunSlsProducer together with that config, so later
 * credential updates act on it. The send callback passes unauthorized and invalid-parameter
 * results to the observer's onAuthorizationFailure.
 */
package com.lanvoria.appcore.foundation.sls.adapter

import android.app.Application

import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.lanvoria.appcore.foundation.sls.capability.SlsProducer
import com.lanvoria.appcore.foundation.sls.capability.SlsProducerFactory
import com.lanvoria.appcore.foundation.sls.capability.SlsProducerObserver
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.contract.SlsCredential

import java.io.File

internal class AliyunSlsProducerFactory(
    private val application: Application,
) : SlsProducerFactory {
    @Throws(LogProducerException::class)
    override fun create(
        credential: SlsCredential,
        configuration: SlsConfiguration,
        observer: SlsProducerObserver,
    ): SlsProducer {
        // Producer files go in an sls-producer subfolder of the configured storage directory; the
        // mkdirs result is ignored, so an existing folder is accepted.
        val storageDirectory = File(configuration.storageDirectory, "sls-producer").apply { mkdirs() }
        val config = LogProducerConfig(
            application,
            credential.endpoint.trim(),
            credential.project,
            credential.logstore,
            credential.accessKeyId,
            credential.accessKeySecret,
            credential.securityToken,
        )
        // Batch limits from the credential override the configuration defaults field by field: a
        // credential with batchMaxCount 50 and no batchMaxBytes uses a count of 50 and
        // configuration.packetLogBytes.
        config.setPacketLogBytes(credential.batchMaxBytes ?: configuration.packetLogBytes)
        config.setPacketLogCount(credential.batchMaxCount ?: configuration.packetLogCount)
        config.setPacketTimeout(credential.batchMaxIntervalMillis ?: configuration.packetTimeoutMillis)
        // Persistence is switched on with a producer-binlog file in that folder and forced
        // flushing, bounded by the configuration's file count, file size and log count limits.
        config.setPersistent(1)
        config.setPersistentFilePath(File(storageDirectory, "producer-binlog").absolutePath)
        config.setPersistentForceFlush(1)
        config.setPersistentMaxFileCount(configuration.persistentMaxFileCount)
        config.setPersistentMaxFileSize(configuration.persistentMaxFileSize)
        config.setPersistentMaxLogCount(configuration.persistentMaxLogCount)
        config.setMaxBufferLimit(configuration.maxBufferBytes)
        // A value of 0 keeps logs rejected as unauthorized instead of dropping them.
        config.setDropUnauthorizedLog(0)
        val client = LogProducerClient(config) { result, _, _, _, _ ->
            val resultCode = LogProducerResult.fromInt(result)
            if (
                resultCode == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED ||
                resultCode == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID
            ) {
                observer.onAuthorizationFailure()
            }
        }
        return AliyunSlsProducer(client, config)
    }
}
