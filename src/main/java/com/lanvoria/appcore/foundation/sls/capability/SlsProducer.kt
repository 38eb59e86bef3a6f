/*
 * A producer swaps in new credentials, adds records one at a time with a result for each record,
 * and is closed through AutoCloseable.
 */
package com.lanvoria.appcore.foundation.sls.capability

import com.lanvoria.appcore.foundation.sls.contract.SlsCredential
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord

internal interface SlsProducer : AutoCloseable {
    fun updateCredential(credential: SlsCredential)
    fun add(record: SlsRecord): SlsProducerResult
    override fun close()
}
