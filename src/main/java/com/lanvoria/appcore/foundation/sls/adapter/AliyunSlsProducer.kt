/*
 * Adapts the SLS Android producer client to SlsProducer: each record becomes one producer Log, and
 * the client's result code is mapped to success, retry and authorization flags. Credentials are
 * rotated in place by resetting the token on the same LogProducerConfig the client was built with,
 * and close destroys the producer.
 */
package com.lanvoria.appcore.foundation.sls.adapter

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.lanvoria.appcore.foundation.sls.capability.SlsProducer
import com.lanvoria.appcore.foundation.sls.capability.SlsProducerResult
import com.lanvoria.appcore.foundation.sls.contract.SlsCredential
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord

internal class AliyunSlsProducer(
    private val client: LogProducerClient,
    private val configuration: LogProducerConfig,
) : SlsProducer {
    override fun add(record: SlsRecord): SlsProducerResult {
        val log = Log()
        // Topic and source are added under the reserved __topic__ and __source__ keys only when
        // non-blank; fields with blank keys are skipped, but blank values are kept.
        record.topic?.takeIf(String::isNotBlank)?.let { log.putContent("__topic__", it) }
        record.source?.takeIf(String::isNotBlank)?.let { log.putContent("__source__", it) }
        record.fields.forEach { (key, value) ->
            if (key.isNotBlank()) log.putContent(key, value)
        }
        val result = client.addLog(log)
        val success = result == LogProducerResult.LOG_PRODUCER_OK
        // Every non-OK code counts as retryable, including the unauthorized and invalid-parameter
        // codes that also set authorizationFailure.
        return SlsProducerResult(
            success = success,
            retryable = !success,
            authorizationFailure = result == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED ||
                result == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID,
            message = result.toString(),
        )
    }

    override fun updateCredential(credential: SlsCredential) {
        configuration.resetSecurityToken(
            credential.accessKeyId,
            credential.accessKeySecret,
            credential.securityToken,
        )
    }

    override fun close() {
        client.destroyLogProducer()
    }
}
