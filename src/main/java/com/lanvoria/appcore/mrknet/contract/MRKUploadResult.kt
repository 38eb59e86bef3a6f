/*
 * Immutable value holding a path, an optional content type and a Long size.
 */
package com.lanvoria.appcore.mrknet.contract

public data class MRKUploadResult(
    val path: String,
    val contentType: String?,
    val size: Long
)
