/*
 * Pairs an opened input stream with its content length, which is null when unknown.
 */
package com.evvevik.resourcesdk.api.contract

import java.io.InputStream

data class ResourceDownloadStream(
    val input: InputStream,
    val contentLength: Long? = null,
)
