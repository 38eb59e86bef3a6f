/*
 * Converts a LogRecord into an SlsRecord that holds an ordered string map of fields, a log store
 * name and the source.
 */
package com.lanvoria.monorepo.framework.log.sls

import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.lanvoria.monorepo.framework.log.contract.LogRecord

/** Maps [LogRecord] into transport [SlsRecord]; empty optional fields are omitted. */
object SlsLogMapper {

    fun map(record: LogRecord, appId: String, source: String): SlsRecord {
        // Fields keep their insertion order in the map.
        val m = linkedMapOf<String, String>()
        m["timestamp"] = record.timestamp
        m["level"] = record.level.rawValue
        m["tag"] = record.tag
        m["message"] = record.message
        m["thread"] = record.thread
        // Null and empty strings both leave the key out.
        record.sessionId?.takeIf { it.isNotEmpty() }?.let { m["sessionId"] = it }
        record.screen?.takeIf { it.isNotEmpty() }?.let { m["screen"] = it }
        record.env?.takeIf { it.isNotEmpty() }?.let { m["env"] = it }
        record.file?.takeIf { it.isNotEmpty() }?.let { m["file"] = it }
        record.function?.takeIf { it.isNotEmpty() }?.let { m["function"] = it }
        // line has no emptiness check, so any non-null value, including 0, is written as text.
        record.line?.let { m["line"] = it.toString() }
        if (appId.isNotEmpty()) m["appId"] = appId
        // Example: appId "" gives store "default" and no appId key, while appId "shop" gives store
        // "shop".
        val logStore = if (appId.isEmpty()) "default" else appId
        return SlsRecord(m, logStore, source)
    }
}
