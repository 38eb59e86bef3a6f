/*
 * Builds an SlsProducer from a credential, configuration and observer. Creation can throw
 * LogProducerException, and the @Throws annotation declares that exception to Java callers.
 */
package com.lanvoria.appcore.foundation.sls.capability

import com.aliyun.sls.android.producer.LogProducerException
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.contract.SlsCredential

internal interface SlsProducerFactory {
    @Throws(LogProducerException::class)
    fun create(
        credential: SlsCredential,
        configuration: SlsConfiguration,
        observer: SlsProducerObserver,
    ): SlsProducer
}
