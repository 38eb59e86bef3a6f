/*
 * Times each request and reports a network metric to the tracking runtime's host bridge, whether
 * the call fails or completes. On a transport exception it reports the error with no status or
 * body and rethrows it. On success it peeks at the body without consuming it, parses it as JSON
 * and extracts a business status code and message. If no runtime or bridge is available, nothing
 * is sent.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evvevik.common.track.MeritTrackRuntimeHolder
import okhttp3.Interceptor
import okhttp3.Response

class FrameworkTrackNetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 1. 获取请求，并且记录请求开始时间
        val request = chain.request()
        // Wall-clock time can jump backwards, which is why the reported duration is clamped to
        // zero or more.
        val startTime = System.currentTimeMillis()

        // 2. 取出业务框架的body,发送给采集框架

        val response = try {
            /*-----------------执行请求-----------------*/
            chain.proceed(request)
            /*-----------------执行请求-----------------*/
        } catch (error: Exception) {
            // No response exists here, so the HTTP status and body are null and the exception
            // message, possibly null, is the error. Only Exception is caught; an Error propagates
            // without a metric.
            dispatchTrackMetric(
                requestUrl = request.url().toString(),
                method = request.method(),
                durationMillis = System.currentTimeMillis() - startTime,
                httpStatusCode = null,
                bodyString = null,
                transportErrorMessage = error.message
            )
            // 3. 继续抛出异常，让业务框架自己处理
            throw error
        }

        // 处理响应
        val bodyString = runCatching {
            // peekBody copies at most 1,048,576 bytes and leaves the real body readable for the
            // caller. A larger body is truncated, will usually fail to parse and then gives null
            // fields; a read failure also gives null.
            response.peekBody(1024 * 1024).string()
        }.getOrNull()

        dispatchTrackMetric(
            requestUrl = request.url().toString(),
            method = request.method(),
            // 返回获取最终执行的时间
            durationMillis = System.currentTimeMillis() - startTime,
            httpStatusCode = response.code(),
            bodyString = bodyString,
            transportErrorMessage = null // 请求已完成，无传输错误
        )
        return response
    }

    // 4. 发送给采集框架
    private fun dispatchTrackMetric(
        requestUrl: String,
        method: String,
        durationMillis: Long,
        httpStatusCode: Int?,
        bodyString: String?,
        transportErrorMessage: String?
    ) {
        val bodyObject = bodyString?.let(::parseBodyObject)

        // A number such as 200 becomes 200 and a string "0" becomes 0. A non-numeric string like
        // "ok", a missing key or an unparsable body gives null.
        val apiStatusCode = when (val status = bodyObject?.get("status")) {
            is Number -> status.toInt()
            is String -> status.toIntOrNull()
            else -> null
        }

        // The first non-null of "message", "msg" and "error" is used.
        val message = bodyObject?.getString("message")
            ?: bodyObject?.getString("msg")
            ?: bodyObject?.getString("error")

        // 将业务状态码和提示信息一并发送给采集框架
        MeritTrackRuntimeHolder.getOrNull()?.hostBridge()?.onNetworkMetric(
            com.lanvoria.monorepo.framework.track.contract.NetworkMetric(
                url = requestUrl,
                method = method,
                bizCode = apiStatusCode,
                httpStatusCode = httpStatusCode,
                durationMillis = durationMillis.coerceAtLeast(0L),
                errorMessage = transportErrorMessage,
                bizMessage = message
            )
        )
    }

    // 将body解析为JSON对象，解析可能抛异常，失败时返回null
    private fun parseBodyObject(bodyString: String): JSONObject? =
        runCatching { JSON.parseObject(bodyString) }.getOrNull()
}
