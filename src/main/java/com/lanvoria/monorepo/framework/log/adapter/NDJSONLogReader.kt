/*
 * Reads newline-delimited JSON log files into LogRecord values, in file order and then line order.
 * loadRecords skips missing files and blank lines and hands each other line to parseLine, which
 * returns a record or null. A malformed line, or a level that LogLevel.fromRaw rejects, is dropped
 * without stopping the load.
 */
package com.lanvoria.monorepo.framework.log.adapter

import com.lanvoria.monorepo.framework.log.contract.LogLevel
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import com.lanvoria.monorepo.framework.log.contract.LogTimestamp
import java.io.File
import org.json.JSONObject

object NDJSONLogReader {
    fun loadRecords(files: List<File>): List<LogRecord> {
        val result = mutableListOf<LogRecord>()
        files.forEach { file ->
            if (!file.exists()) return@forEach
            file.forEachLine { line ->
                if (line.isBlank()) return@forEachLine
                // A line that fails to parse yields null and is skipped, so one bad line does not
                // lose the rest of the file.
                parseLine(line)?.let(result::add)
            }
        }
        return result
    }

    internal fun parseLine(line: String): LogRecord? =
        runCatching { parseRecord(JSONObject(line)) }.getOrNull()

    private fun parseRecord(json: JSONObject): LogRecord? {
        val levelValue = json.optString("level", "info")
        val level = LogLevel.fromRaw(levelValue) ?: return null
        // The tag falls back to "module", then to "Unknown" when both are missing or empty.
        val tag = json.optString("tag").ifEmpty { json.optString("module", "Unknown") }
        val message = json.optString("message", "")
        // A present "timestamp" field is used as given; otherwise the time comes from
        // LogTimestamp.now().
        val timestamp = when {
            json.has("timestamp") -> json.getString("timestamp")
            json.has("timestampMs") -> LogTimestamp.now()
            else -> LogTimestamp.now()
        }
        val extras = json.optJSONObject("extras")
        // sessionId and env prefer the top-level field, then the one inside extras, and become
        // null when both are empty; for example {"extras":{"env":"dev"}} gives env "dev".
        val sessionId = json.optString("sessionId").ifEmpty { extras?.optString("sessionId").orEmpty() }
            .takeIf(String::isNotEmpty)
        val screen = json.optString("screen").ifEmpty { null }
        val env = json.optString("env").ifEmpty { extras?.optString("env").orEmpty() }.takeIf(String::isNotEmpty)
        val thread = json.optString("thread", "unknown")
        return LogRecord(
            timestamp = timestamp,
            level = level,
            tag = tag,
            message = message,
            sessionId = sessionId,
            screen = screen,
            env = env,
            thread = thread,
        )
    }
}
