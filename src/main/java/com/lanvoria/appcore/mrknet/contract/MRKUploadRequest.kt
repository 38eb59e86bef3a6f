package com.lanvoria.appcore.mrknet.contract

import java.io.File
import java.util.UUID

/**
 * 上传请求
 */
public data class MRKUploadRequest(
    val path: String,
    val file: File,
    val tag: String? = null,
    val requestId: String = UUID.randomUUID().toString()
)
