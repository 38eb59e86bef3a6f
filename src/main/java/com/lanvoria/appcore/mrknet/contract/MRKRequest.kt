/*
 * Describes one HTTP call and pairs it with the KSerializer for its result type T. The response
 * mode and auth policy travel with the request.
 */
package com.lanvoria.appcore.mrknet.contract

import kotlinx.serialization.KSerializer
import java.util.UUID

/**
 * The requestId default is evaluated on each construction, so every request gets a new random UUID
 * unless a caller supplies one. Both body and bodyBytes may be set.
 */
data class MRKRequest<T>(
    val method: MRKHttpMethod,
    val path: String,
    val query: Map<String, String?> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
    val body: String? = null,
    val bodyEncoding: MRKBodyEncoding = MRKBodyEncoding.JSON,
    val bodyBytes: ByteArray? = null,
    val serializer: KSerializer<T>,
    val responseMode: MRKResponseMode = MRKResponseMode.ENVELOPE,
    val authPolicy: MRKAuthPolicy = MRKAuthPolicy.OPTIONAL,
    val tag: String? = null,
    val requestId: String = UUID.randomUUID().toString(),
) {
    companion object {

        /**
         * Builds a GET with no query, headers or body, using JSON encoding, ENVELOPE mode and
         * OPTIONAL auth.
         */
        fun <T> get(path: String, serializer: KSerializer<T>): MRKRequest<T> =
            MRKRequest(
                method = MRKHttpMethod.GET,
                path = path,
                serializer = serializer,
            )
    }
}
