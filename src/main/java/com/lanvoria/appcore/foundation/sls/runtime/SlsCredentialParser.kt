/*
 * Turns a credential response body into an SlsCredential, and also produces a masked copy of that
 * body for logging. Parsing reads fields from the data object, trims the strings, keeps batch
 * limits only when they are positive and reads the expiration as a UTC timestamp. The credential
 * is returned only when isUsable accepts it at the given time.
 */
package com.lanvoria.appcore.foundation.sls.runtime

import com.lanvoria.appcore.foundation.sls.contract.SlsCredential

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

internal object SlsCredentialParser {
    private const val MASKED = "***"
    private const val EXPIRATION_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * Returns null when data is missing or the credential is not usable. A body that is not a JSON
     * object makes the JSONObject constructor throw, and that is not caught here.
     */
    fun parse(body: String, nowMillis: Long): SlsCredential? {
        val root = JSONObject(body)
        val data = root.optJSONObject("data") ?: return null
        val credential = SlsCredential(
            endpoint = data.string("endpoint"),
            project = data.string("project"),
            logstore = data.string("logstore"),
            accessKeyId = data.string("accessKeyId"),
            accessKeySecret = data.string("accessKeySecret"),
            securityToken = data.string("securityToken"),
            expiresAtMillis = parseExpirationMillis(data.string("expiration")),
            batchMaxCount = data.positiveInt("batchMaxCount"),
            batchMaxBytes = data.positiveInt("batchMaxBytes"),
            batchMaxIntervalMillis = data.positiveInt("batchMaxIntervalMs"),
        )
        return credential.takeIf { it.isUsable(nowMillis) }
    }

    /**
     * Masks the key id, secret and token inside data, and any parse failure returns a fixed
     * placeholder instead of the raw body.
     */
    fun redacted(body: String): String {
        return runCatching {
            val root = JSONObject(body)
            root.optJSONObject("data")?.apply {
                put("accessKeyId", MASKED)
                put("accessKeySecret", MASKED)
                put("securityToken", MASKED)
            }
            root.toString()
        }.getOrElse { "<unparseable credential response>" }
    }

    /**
     * Missing keys read as empty strings.
     */
    private fun JSONObject.string(key: String): String = optString(key, "").trim()

    private fun JSONObject.positiveInt(key: String): Int? {
        // Absent, null, zero or negative values give null; for example, a batchMaxCount of 0
        // becomes null.
        if (!has(key) || isNull(key)) return null
        return optInt(key).takeIf { it > 0 }
    }

    /**
     * Blank text, or text that does not match the pattern, becomes 0L. A new formatter is made for
     * each call, so no SimpleDateFormat instance is shared between threads.
     */
    private fun parseExpirationMillis(raw: String): Long {
        if (raw.isBlank()) return 0L
        return runCatching {
            SimpleDateFormat(EXPIRATION_PATTERN, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(raw)?.time ?: 0L
        }.getOrDefault(0L)
    }
}
