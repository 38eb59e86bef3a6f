/*
 * Describes a download; requestId defaults to a fresh random UUID per instance.
 */
package com.lanvoria.appcore.mrknet.contract

import java.io.File
import java.util.UUID

data class MRKDownloadRequest(
    val path: String,
    val destination: File,
    val tag: String? = null,
    val requestId: String = UUID.randomUUID().toString(),
)
