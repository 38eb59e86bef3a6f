/*
 * Logs each HTTP call as a single entry: method and URL, request body, status code with elapsed
 * milliseconds, then response body. Bodies are left out for URLs that match the filter list. A
 * failed call is logged at error level with what was collected so far, and the exception is
 * rethrown unchanged.
 */
package com.v.base.net

import android.util.Log
import com.v.base.VBConfig
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset

/**
 * 网络日志：打印请求方法、地址、请求体、耗时与响应体。
 * 过长的请求体/响应体只在 largeBodyLogEnable 时完整打印；normalLogFilterUrls 中的地址不打印请求体和响应体。
 */
class VBLogInterceptor(
    private val largeBodyLogEnable: Boolean = VBConfig.options.netOptions?.largeBodyLogEnable ?: false,
    private val normalLogFilterUrls: List<String> = VBConfig.options.netOptions?.normalLogFilterUrls ?: emptyList()
) : Interceptor {

    companion object {
        private const val TAG = "VBHttp"
        private const val NORMAL_BODY_MAX = 4 * 1024
        private val UTF8 = Charset.forName("UTF-8")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()
        // A URL is filtered when it contains any listed fragment as a substring, not only when it
        // matches exactly.
        val filtered = normalLogFilterUrls.any { url.contains(it) }
        val sb = StringBuilder()
        sb.append(request.method()).append(' ').append(url)
        if (!filtered) {
            request.body()?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                sb.append("\nrequest: ").append(bodyText(buffer.readString(UTF8)))
            }
        }
        val start = System.currentTimeMillis()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.e(TAG, "$sb\nfailed: $e")
            throw e
        }
        sb.append("\n").append(response.code()).append(" (")
            .append(System.currentTimeMillis() - start).append("ms)")
        if (!filtered) {
            response.body()?.let { body ->
                val source = body.source()
                // The whole body is buffered and read from a clone, which leaves the original
                // bytes in the source so the caller can still read the returned response.
                source.request(Long.MAX_VALUE)
                sb.append("\nresponse: ").append(bodyText(source.buffer().clone().readString(UTF8)))
            }
        }
        Log.d(TAG, sb.toString())
        return response
    }

    private fun bodyText(text: String): String {
        // Length is counted in characters. With the limit of 4096, a 5000-character body logs as
        // its first 4096 characters followed by ...(5000), unless large bodies are enabled.
        return if (text.length <= NORMAL_BODY_MAX || largeBodyLogEnable) text
        else text.substring(0, NORMAL_BODY_MAX) + "...(${text.length})"
    }
}
