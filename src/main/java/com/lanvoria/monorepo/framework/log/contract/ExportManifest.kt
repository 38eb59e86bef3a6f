/*
 * Describes a log export, including its source app, device, reason, time range and contents. It is
 * serialized as UTF-8 JSON bytes for inclusion alongside the exported logs.
 */
package com.lanvoria.monorepo.framework.log.contract

import org.json.JSONArray
import org.json.JSONObject

data class ExportManifest(
    val protocolVersion: String = "1",
    val packageId: String,
    val appId: String,
    val appVersion: String,
    val device: String,
    val reason: String,
    val timeRangeStartMs: Long,
    val timeRangeEndMs: Long,
    val createdAtMs: Long,
    val context: Map<String, String> = emptyMap(),
    val logFiles: List<String>? = null,
    val recordCount: Int? = null
) {
    /**
     * Context becomes a nested object and logFiles an array in list order; null logFiles or
     * recordCount are omitted rather than written as JSON null.
     */
    fun toJsonBytes(): ByteArray {
        val obj = JSONObject().apply {
            put("protocolVersion", protocolVersion)
            put("packageId", packageId)
            put("appId", appId)
            put("appVersion", appVersion)
            put("device", device)
            put("reason", reason)
            put("timeRangeStartMs", timeRangeStartMs)
            put("timeRangeEndMs", timeRangeEndMs)
            put("createdAtMs", createdAtMs)
            put("context", JSONObject(context))
            logFiles?.let { files ->
                put("logFiles", JSONArray().apply { files.forEach { put(it) } })
            }
            recordCount?.let { put("recordCount", it) }
        }
        return obj.toString().toByteArray(Charsets.UTF_8)
    }
}
