/*
 * Fetches a credential string for the logging client by posting the logging code to the token
 * path, blocking the calling thread until the response arrives.
 */
package com.evvevik.common.log

import com.evvevik.common.net.Network
import kotlinx.coroutines.runBlocking

object MeritLogSlsStsFetcher {
    private const val LOGGING_CODE = 3

    const val PATH: String = "/app/sls/sts-token"

    fun fetch(): String? {
        return try {
            runBlocking {
                Network.getInstance().post(
                    PATH,
                    mapOf("code" to LOGGING_CODE),
                )
            }
        } catch (_: Throwable) {
            // Any failure yields null instead of propagating to the SLS client.
            null
        }
    }
}
