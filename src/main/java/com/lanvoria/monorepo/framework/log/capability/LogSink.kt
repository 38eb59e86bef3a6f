/*
 * Contract for a destination that receives LogRecord instances one at a time.
 */
package com.lanvoria.monorepo.framework.log.capability

import com.lanvoria.monorepo.framework.log.contract.LogRecord

interface LogSink {
    fun write(record: LogRecord)
}
