/*
 * Public client contract: send a list of records for one SlsSendResult, then close.
 */
package com.lanvoria.appcore.foundation.sls.contract

public interface SlsClient : AutoCloseable {
    public fun send(records: List<SlsRecord>): SlsSendResult
    public override fun close()
}
