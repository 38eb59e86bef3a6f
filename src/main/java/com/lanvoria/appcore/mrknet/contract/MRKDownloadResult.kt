/*
 * Pairs a result File with its Long size; a plain value holder.
 */
package com.lanvoria.appcore.mrknet.contract

import java.io.File

data class MRKDownloadResult(
    val file: File,
    val size: Long,
)
