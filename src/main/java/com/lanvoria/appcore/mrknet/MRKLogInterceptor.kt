package com.lanvoria.appcore.mrknet

import com.lanvoria.appcore.mrknet.capability.MRKLogLevel
import com.lanvoria.appcore.mrknet.capability.MRKLogger
import com.lanvoria.appcore.mrknet.pipeline.MRKPipeline
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Debug logging of each call: method, redacted URL, status and time; headers named in
 * [redactedHeaders] show "***". With [logBody] the first 4 KB of the response body are logged too.
 * Without a logger nothing is written.
 */
class MRKLogInterceptor(
    private val logBody: Boolean,
    private val redactedHeaders: List<String>,
    private val logger: MRKLogger?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = MRKPipeline.redact(request.url().toString())
        val headers = request.headers().names().joinToString { name ->
            val value = if (redactedHeaders.any { it.equals(name, true) }) "***" else request.header(name)
            "$name=$value"
        }
        logger?.log(MRKLogLevel.DEBUG, "--> ${request.method()} $url [$headers]")
        val startedAt = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            logger?.log(MRKLogLevel.ERROR, "<-- FAILED ${request.method()} $url: ${e.message}")
            throw e
        }
        val tookMs = (System.nanoTime() - startedAt) / 1_000_000
        val body = if (logBody) " " + response.peekBody(4096).string() else ""
        logger?.log(MRKLogLevel.DEBUG, "<-- ${response.code()} ${request.method()} $url (${tookMs}ms)$body")
        return response
    }
}
