/*
 * Passes each request down the OkHttp chain unchanged and returns its response. Two private
 * helpers test request paths: one against fixed patterns, and one against a template with a
 * brace-delimited segment.
 */
package com.evvevik.common.net

import okhttp3.Interceptor
import okhttp3.Response

class DeviceDetailMockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return response
    }

    private fun matchesPath(path: String): Boolean =
        path == "/course/play/convert/Resistance" ||
                path.matches(Regex("^/app/device-user-rel/device/[^/]+$"))


    /**
     * Only the first {…} becomes a one-segment wildcard. For example, "/a/{id}/b" yields
     * ^/a/[^/]+/b$, which matches "/a/7/b" but not "/a/7/8/b"; a template without a complete pair
     * must equal the path exactly.
     */
    private fun matchesRoutePath(template: String, path: String): Boolean {
        val startIndex = template.indexOf('{')
        val endIndex = template.indexOf('}', startIndex + 1)
        if (startIndex < 0 || endIndex < 0) {
            return template == path
        }

        val prefix = Regex.escape(template.substring(0, startIndex))
        val suffix = Regex.escape(template.substring(endIndex + 1))
        val regex = Regex("^$prefix[^/]+$suffix$")
        return regex.matches(path)
    }
}
