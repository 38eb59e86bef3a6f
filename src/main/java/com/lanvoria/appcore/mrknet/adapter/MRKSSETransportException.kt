/*
 * Thrown by the SSE call when the HTTP status is not a success.
 */
package com.lanvoria.appcore.mrknet.adapter

import java.io.IOException

class MRKSSETransportException(
    val status: Int,
    val failedUrl: String,
    val traceId: String?
) : IOException("SSE HTTP $status")
