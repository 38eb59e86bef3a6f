/*
 * Creates a DownloadHelper for the url and starts it, reporting to the listener.
 */
package com.evvevik.device.viewmodel

import com.evvevik.common.utils.DownloadHelper

internal fun downloadFile(url: String, listener: DownloadHelper.DownloadListener) {
    DownloadHelper(url, listener).download()
}
