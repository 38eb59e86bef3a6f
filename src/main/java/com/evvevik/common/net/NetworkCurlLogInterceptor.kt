/*
 * In debug builds, writes each outgoing request to the log as a shell curl command and then sends
 * it on. intercept reads the body into bytes and rebuilds the request from them. It then builds
 * one curl line, and logCurl prints it between begin and end markers, whole or cut into pieces by
 * buildCurlLines and logChunk. Outside debug builds the request passes through untouched.
 */
package com.evvevik.common.net

import android.util.Log

import com.evvevik.common.CommonApp

import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

class NetworkCurlLogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked on every request, so nothing is read or logged unless the app reports debug
        // mode.
        if (!CommonApp.isDebug(CommonApp.getInstance())) {
            return chain.proceed(chain.request())
        }
        var request = chain.request()
        // The whole body is written into memory. Null means there is no body or the read failed,
        // and then the request goes out as it came.
        val sent = readRequestBody(request.body())
        // Text is decoded with the Content-Type charset, falling back to UTF-8 when there is no
        // content type or it names no charset.
        val requestBody = sent?.let { String(it, request.body()?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8) }
        if (sent != null) {
            // The request is rebuilt from the bytes already read (a file's too), so the body is
            // still sent after being written out for the log.
            request = request.newBuilder()
                    .method(request.method(), RequestBody.create(request.body()?.contentType(), sent))
                    .build()
        }
        logCurl(buildCurlOneLine(request, requestBody))
        return chain.proceed(request)
    }

    private fun logCurl(curl: String) {
        // The suffix pipes curl's output through Python to pretty-print JSON. The length test
        // includes it, so the one-line form is used only if command and suffix together are at
        // most MAX_LOG_LENGTH.
        val oneLine = curl + JSON_FORMAT_SUFFIX
        Log.d(TAG, BEGIN_MARKER)
        if (oneLine.length <= MAX_LOG_LENGTH) {
            Log.d(TAG, oneLine)
        } else {
            // The command without the suffix is cut into MAX_LOG_LENGTH slices. An 8000-character
            // command gives slices of 3500, 3500 and 1000; the first two end in a shell line
            // continuation and the last carries the suffix.
            val rawCurl = buildCurlLines(curl)
            for (line in rawCurl) {
                logChunk(line)
            }
        }
        Log.d(TAG, END_MARKER)
    }

    /**
     * Text longer than MAX_LOG_LENGTH is logged as consecutive pieces of at most that length, and
     * the last piece holds the remainder.
     */
    private fun logChunk(text: String) {
        if (text.length <= MAX_LOG_LENGTH) {
            Log.d(TAG, text)
            return
        }
        var offset = 0
        while (offset < text.length) {
            val end = Math.min(offset + MAX_LOG_LENGTH, text.length)
            Log.d(TAG, text.substring(offset, end))
            offset = end
        }
    }

    private fun readRequestBody(body: RequestBody?): ByteArray? {
        if (body == null) {
            return null
        }
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readByteArray()
        } catch (e: Exception) {
            Log.w(TAG, "read request body failed: " + e.message)
            null
        }
    }

    private fun buildCurlOneLine(request: Request, requestBody: String?): String {
        val builder = StringBuilder()
        builder.append("curl -s")

        val method = request.method()
        // For GET, -G makes curl send any --data as a query string rather than a POST body. Every
        // other method is named with -X.
        if ("GET" == method) {
            builder.append(" -G")
        } else {
            builder.append(" -X ").append(method)
        }
        builder.append(" ").append(quote(request.url().toString()))

        val headers = request.headers()
        // Each header present when the request reaches this interceptor becomes its own -H
        // argument, in order, repeated names included.
        for (i in 0 until headers.size()) {
            builder.append(" -H ")
                .append(quote(headers.name(i) + ": " + headers.value(i)))
        }

        if (!requestBody.isNullOrEmpty()) {
            builder.append(" --data ").append(quote(requestBody))
        }
        return builder.toString()
    }

    private fun buildCurlLines(curl: String): List<String> {
        val result = mutableListOf<String>()
        var offset = 0
        while (offset < curl.length) {
            val end = Math.min(offset + MAX_LOG_LENGTH, curl.length)
            val split = curl.substring(offset, end)
            if (end >= curl.length) {
                result.add(split + JSON_FORMAT_SUFFIX)
            } else {
                result.add(split + " \\")
            }
            offset = end
        }
        return result
    }

    /**
     * Single-quotes the value for a POSIX shell. An inner quote closes the string, adds an escaped
     * quote and reopens it, so it's becomes 'it'\''s'.
     */
    private fun quote(value: String): String {
        return "'" + value.replace("'", "'\\''") + "'"
    }

    private companion object {
        const val TAG = "NetworkCurl"
        const val MAX_LOG_LENGTH = 3500
        const val BEGIN_MARKER = "-----BEGIN CURL-----"
        const val END_MARKER = "-----END CURL-----"
        const val JSON_FORMAT_SUFFIX =
            " | python3 -c \"import sys,json; json.dump(json.load(sys.stdin), sys.stdout, ensure_ascii=False, indent=2)\""
    }
}
