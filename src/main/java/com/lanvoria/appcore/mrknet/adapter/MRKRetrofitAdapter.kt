/*
 * Builds one OkHttp client and one Retrofit instance from a shared config, then turns generic
 * request parameters into calls on a dynamic-URL Retrofit service. request picks a body media type
 * from the encoding and dispatches by HTTP method. It reads the whole response as text, flattens
 * the headers and reports the elapsed milliseconds. sse skips Retrofit and reads a server-sent
 * event stream line by line on the IO dispatcher, handing each event to a callback. upload and
 * download pass straight through to the service.
 */
package com.lanvoria.appcore.mrknet.adapter

import com.lanvoria.appcore.mrknet.MRKLogInterceptor
import com.lanvoria.appcore.mrknet.capability.MRKLogger
import com.lanvoria.appcore.mrknet.contract.MRKBodyEncoding
import com.lanvoria.appcore.mrknet.contract.MRKHttpMethod
import com.lanvoria.appcore.mrknet.contract.MRKNetworkConfig
import com.lanvoria.appcore.mrknet.contract.MRKTransportResult

import java.util.concurrent.TimeUnit

import kotlin.ranges.coerceAtLeast
import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit

class MRKRetrofitAdapter(config: MRKNetworkConfig, logger: MRKLogger? = null) {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(config.connectTimeoutMs, TimeUnit.MILLISECONDS)
        .readTimeout(config.readTimeoutMs, TimeUnit.MILLISECONDS)
        .writeTimeout(config.writeTimeoutMs, TimeUnit.MILLISECONDS)
        .apply {
            // The logging interceptor is added only when debug logging is on, and the config's
            // logger wins over the constructor's logger.
            if (config.enableDebugLog) addInterceptor(MRKLogInterceptor(false, emptyList(), config.logger ?: logger))
        }
        .build()

    private val retrofit: Retrofit = Retrofit.Builder().baseUrl(config.baseUrl).client(client).build()
    private val service: MRKRetrofitService = retrofit.create(MRKRetrofitService::class.java)

    /**
     * Each call creates a new proxy that shares this client, its timeouts and interceptors, and
     * the base URL.
     */
    fun <T> service(type: Class<T>): T = retrofit.create(type)
    fun client(): OkHttpClient = client

    suspend fun request(
        requestId: String,
        method: MRKHttpMethod,
        url: String,
        headers: Map<String, String>,
        query: Map<String, String>,
        body: String,
        encoding: MRKBodyEncoding,
        bodyBytes: ByteArray?
    ): MRKTransportResult {
        val startedAt = System.nanoTime()
        // BINARY prefers bodyBytes and falls back to the UTF-8 bytes of body; TEXT is the only
        // type that declares a charset.
        val requestBody = when (encoding) {
            MRKBodyEncoding.JSON -> RequestBody.create(MediaType.parse("application/json"), body)
            MRKBodyEncoding.FORM_URLENCODED -> RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body)
            MRKBodyEncoding.TEXT -> RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body)
            MRKBodyEncoding.BINARY -> RequestBody.create(MediaType.parse("application/octet-stream"), bodyBytes ?: body.toByteArray(Charsets.UTF_8))
        }
        // GET and DELETE are sent without a body.
        val raw = when (method) {
            MRKHttpMethod.GET -> service.get(url, headers, query)
            MRKHttpMethod.POST -> service.post(url, headers, query, requestBody)
            MRKHttpMethod.PUT -> service.put(url, headers, query, requestBody)
            MRKHttpMethod.PATCH -> service.patch(url, headers, query, requestBody)
            MRKHttpMethod.DELETE -> service.delete(url, headers, query)
        }
        // Retrofit leaves body() null for non-2xx responses, so responseText is null on errors;
        // string() buffers the whole body and closes it.
        val responseText = raw.body()?.string()
        // OkHttp lowercases the names, and repeated values are comma-joined, e.g. two Set-Cookie
        // values "a=1" and "b=2" become "set-cookie" -> "a=1,b=2".
        val finalHeaders = raw.headers().toMultimap().mapValues { it.value.joinToString(",") }
        // The elapsed time includes reading the body and is clamped so that a 0.4 ms call reports
        // 1 ms rather than 0.
        val elapsed = ((System.nanoTime() - startedAt) / 1_000_000L).coerceAtLeast(1L)
        // The reported URL is the one from the request that produced the response, so it includes
        // the encoded query map.
        return MRKTransportResult(
            requestId,
            raw.code(),
            finalHeaders,
            responseText,
            raw.raw().request().url().toString(),
            elapsed
        )
    }

    suspend fun upload(url: String, headers: Map<String, String>, file: okhttp3.MultipartBody.Part) = service.upload(url, headers, file)
    /**
     * The body is streamed, so the caller must consume and close it.
     */
    suspend fun download(url: String, headers: Map<String, String>): Response<ResponseBody> = service.download(url, headers)

    suspend fun sse(
        url: String,
        headers: Map<String, String>,
        lastEventId: String?,
        onEvent: suspend (event: String?, id: String?, data: String) -> Unit
    ) = withContext(Dispatchers.IO) {
        // The Accept header replaces a caller value only when the key matches exactly; a lowercase
        // "accept" key would be sent as well.
        val sseHeaders = headers.toMutableMap().apply {
            put("Accept", "text/event-stream")
            if (lastEventId != null) put("Last-Event-ID", lastEventId)
        }
        // Headers.Builder.add throws on names or values with illegal characters.
        val headersBuilder = Headers.Builder()
        for ((name, value) in sseHeaders) {
            headersBuilder.add(name, value)
        }
        // The call blocks on the IO dispatcher, and the client's read timeout applies between
        // reads, so a stream that stays silent longer than that fails.
        val r = client.newCall(
            Request.Builder()
                .url(url)
                .headers(headersBuilder.build())
                .get()
                .build()
        ).execute()
        // Every exit, including the status exception and coroutine cancellation, closes the
        // response.
        try {
        if (!r.isSuccessful) {
            // The trace id is taken from the first of three header names present; OkHttp matches
            // header names case-insensitively.
            throw MRKSSETransportException(
                status = r.code(),
                failedUrl = url,
                traceId = r.headers().get("traceId") ?: r.headers().get("trace-id") ?: r.headers().get("X-Trace-Id")
            )
        }
        // When there is no body, the stream ends with no events.
        val source = r.body()?.source() ?: return@withContext
        var eventType: String? = "message"
        var eventId: String? = null
        val dataBuffer = StringBuilder()

        // Delivers the buffered event, if any, and resets the per-event state.
        suspend fun emit() {
            // A block with only event: or id: lines is not delivered, and its type and id carry
            // over into the next event.
            if (dataBuffer.isNotEmpty()) {
                // Data lines are joined with newlines, e.g. "data: a" then "data: b" gives "a\nb".
                val payload = dataBuffer.toString().removeSuffix("\n")
                dataBuffer.clear()
                onEvent(eventType, eventId, payload)
                eventType = "message"
                eventId = null
            }
        }

        while (!source.exhausted()) {
            val line = source.readUtf8Line() ?: break
            if (line.isEmpty()) {
                emit()
                continue
            }
            // Lines starting with ':' are SSE comments, often used as keep-alives.
            if (line.startsWith(":")) continue

            when {
                // trimStart strips all leading whitespace. Lines without a colon and unknown
                // fields such as retry: are ignored.
                line.startsWith("event:") -> eventType = line.substringAfter(':').trimStart()
                line.startsWith("id:") -> eventId = line.substringAfter(':').trimStart()
                line.startsWith("data:") -> dataBuffer.append(line.substringAfter(':').trimStart()).append('\n')
            }
        }

        // This flushes a final event that was not followed by a blank line.
        emit()
        } finally {
            r.close()
        }
    }
}
