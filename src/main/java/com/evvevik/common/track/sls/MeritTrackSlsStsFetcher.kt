/*
 * Fetches a credential payload for a usage by posting its code, blocking the calling thread until
 * the response arrives. It returns the raw response body, or null if the request throws. The body
 * is parsed only for logging: the business code and any missing credential fields are reported,
 * but an incomplete payload is still returned unchanged. Start, finish and failure log lines share
 * one request id.
 */
package com.evvevik.common.track.sls

import android.os.SystemClock
import android.util.Log

import com.evvevik.common.net.Network

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import retrofit2.HttpException

object MeritTrackSlsStsFetcher {
    private const val TAG = "SlsSts"
    const val PATH: String = "/app/sls/sts-token"

    fun fetch(usage: MeritSlsUsage): String? {
        val startedAt = SystemClock.elapsedRealtime()
        // The hex form of nanoTime ties the log lines of one call together.
        val requestId = System.nanoTime().toString(16)
        Log.i(TAG, "[SlsSts] request_started id=$requestId code=${usage.code} path=$PATH")

        return runCatching {
            // runBlocking suspends the calling thread for the whole network call.
            runBlocking {
                Network.getInstance().post(PATH, mapOf("code" to usage.code))
            }
        }.onSuccess { body ->
            val json = runCatching { JSONObject(body) }.getOrNull()
            val data = json?.optJSONObject("data")
            val requiredFields = listOf(
                "endpoint",
                "project",
                "logstore",
                "accessKeyId",
                "accessKeySecret",
                "securityToken",
                "expiration",
            )
            // A field counts as missing if "data" is absent or the field is null or blank; a body
            // without "data" lists all seven fields.
            val missingFields = requiredFields.filter { field ->
                data == null || data.isNull(field) || data.optString(field).isBlank()
            }

            Log.i(
                TAG,
                "[SlsSts] request_finished id=$requestId code=${usage.code} " +
                    "elapsedMs=${SystemClock.elapsedRealtime() - startedAt} " +
                    "empty=${body.isBlank()} jsonValid=${json != null} " +
                    "businessCode=${json?.optInt("code", -1)} hasData=${data != null} " +
                    "missingFields=$missingFields",
            )
        }.onFailure { t ->
            Log.w(
                TAG,
                "[SlsSts] request_failed id=$requestId code=${usage.code} " +
                    "elapsedMs=${SystemClock.elapsedRealtime() - startedAt} " +
                    "exception=${t::class.java.simpleName} httpStatus=${(t as? HttpException)?.code()}",
            )
        }.getOrNull()
    }
}
