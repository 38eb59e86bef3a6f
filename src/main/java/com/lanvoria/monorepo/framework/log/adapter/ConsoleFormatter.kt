/*
 * Builds the one-line logcat text for a record from the upper-cased level and tag in brackets, the
 * message and an optional screen.
 */
package com.lanvoria.monorepo.framework.log.adapter

import com.lanvoria.monorepo.framework.log.contract.LogRecord

/**
 * Console 行格式：
 * `"[LEVEL][TAG] | message | screen=..."`
 */
internal object ConsoleFormatter {
    fun string(record: LogRecord): String {
        val head = "[${record.level.rawValue.uppercase()}][${record.tag}]"
        val parts = mutableListOf(head, "|", record.message)
        // A null or empty screen adds nothing, so level info, tag Net and message ok give
        // "[INFO][Net] | ok".
        record.screen?.takeIf { it.isNotEmpty() }?.let { screen ->
            parts.add("|")
            parts.add("screen=$screen")
        }
        return parts.joinToString(" ")
    }
}
