/*
 * Checks that the options given to LogChannels.slsSink can turn uploading off even though the SLS
 * config enables it.
 */
package com.lanvoria.monorepo.framework.log.sls

import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.lanvoria.appcore.foundation.sls.contract.SlsSendResult
import com.lanvoria.monorepo.framework.log.contract.LogLevel
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import com.lanvoria.monorepo.framework.log.contract.SLSConfig
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LogChannelsTest {

    @Test
    fun aSinkBuiltWithDisabledOptionsUploadsNothing() {
        // The latch counts down on any send, so a send within one second fails the test.
        val sent = CountDownLatch(1)
        val client = object : SlsClient {
            override fun send(records: List<SlsRecord>): SlsSendResult {
                sent.countDown()
                return SlsSendResult(true, records.size)
            }
            override fun close() {}
        }
        // A batch size of one with periodic upload on leaves only the disabled options to keep the
        // single record from being sent.
        val config = SLSConfig(enabled = true, batchSize = 1, periodicUploadEnabled = true)
        val sink = LogChannels.slsSink(config, SlsChannelOptions(client = client, enabled = false))
        sink.write(LogRecord("2024-01-01T00:00:00Z", LogLevel.INFO, "tag", "hello", thread = "main"))
        assertFalse(sent.await(1, TimeUnit.SECONDS))
    }
}
