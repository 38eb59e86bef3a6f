/*
 * After each call, reads version headers from the response. It reports config-center versions to
 * ConfigSDK and registered resource headers to ResourceVersionHintDispatcher. Each dependency is a
 * constructor function with a default, so it can be replaced when the interceptor is built.
 */
package com.evvevik.common.net

import com.evvevik.common.AppConstant
import com.evvevik.common.config.ConfigCenterType
import com.evvevik.common.config.ConfigSDK
import com.evvevik.resourcesdk.api.ResourceVersionHintDispatcher

import okhttp3.Interceptor
import okhttp3.Response

internal class ResponseHeaderInterceptor(
        private val environmentProvider: () -> String = { "${AppConstant.appEnvironment}|${AppConstant.getBaseApiUrl()}" },
        private val apiUrlProvider: () -> String = AppConstant::getBaseApiUrl,
        private val configVersionReporter: (ConfigCenterType, Long) -> Unit = { type, serverVersion ->
            ConfigSDK.instance.onVersionMismatch(type, serverVersion)
        }
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // This is taken before the call so that an environment switch during the call can be
        // detected afterwards.
        val startedEnvironment = currentEnvironment()
        val response = chain.proceed(chain.request())
        reportVersionHeaders(response, startedEnvironment)
        return response
    }

    private fun currentEnvironment(): String = environmentProvider()

    // When no environment is passed, the default reads it at call time, so the environment check
    // passes.
    internal fun reportVersionHeaders(response: Response, environment: String = currentEnvironment()) {
        // Bases ending 'v1' and 'v1/' both give 'v1/', so a URL under 'v10/' is not matched.
        val baseUrl = "${apiUrlProvider().trimEnd('/')}/"
        // Only report versions when the environment did not change during the call
        if (environment == currentEnvironment() &&
            response.request().url().toString().startsWith(baseUrl)
        ) {
            // Absent or non-numeric headers are skipped.
            ConfigCenterType.values().forEach { type ->
                response.header(type.serverVersionHeader)
                        ?.toLongOrNull()
                        ?.let { serverVersion -> configVersionReporter(type, serverVersion) }
            }
        }
        // This runs outside the environment and URL check, so every response's headers are
        // offered.
        ResourceVersionHintDispatcher.reportRegisteredHeaders { headerName ->
            response.header(headerName)
        }
    }
}
