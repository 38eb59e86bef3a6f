/*
 * Renders one record as a compact single-line JSON object, which FileSink joins with newlines into
 * NDJSON.
 */
package com.lanvoria.monorepo.framework.log.adapter

import com.lanvoria.monorepo.framework.log.contract.LogRecord
import org.json.JSONObject

/**
 * 每条 LogRecord 渲染为 JSON 一行（NDJSON 格式）。
 * 只包含非空可选字段。
 */
internal object NDJSONFormatter {
    fun string(record: LogRecord): String {
        val root = JSONObject()
        root.put("timestamp", record.timestamp)
        root.put("level", record.level.rawValue)
        root.put("tag", record.tag)
        root.put("message", record.message)
        // Null optional fields are left out of the object entirely. An empty screen is still
        // written here, unlike on the console.
        record.sessionId?.let { root.put("sessionId", it) }
        record.screen?.let { root.put("screen", it) }
        record.env?.let { root.put("env", it) }
        // thread is always written, next to timestamp, level, tag and message.
        root.put("thread", record.thread)
        record.file?.let { root.put("file", it) }
        record.function?.let { root.put("function", it) }
        record.line?.let { root.put("line", it) }
        return root.toString()
    }
}
