/*
 * Contract for turning one LogRecord into the record used in its place.
 */
package com.lanvoria.monorepo.framework.log.capability

import com.lanvoria.monorepo.framework.log.contract.LogRecord

interface LogSanitizer {
    fun sanitize(record: LogRecord): LogRecord
}
