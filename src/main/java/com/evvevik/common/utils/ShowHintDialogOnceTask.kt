/*
 * Waits delayMs, removes content from pendingHintJobs, then shows the hint dialog once on the main
 * thread.
 */
package com.evvevik.common.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class ShowHintDialogOnceTask(
    private val delayMs: Long,
    private val content: String
) {
    suspend fun run() {
        delay(delayMs)
        // The removal happens under the BluetoothManagerUtils lock, before the dialog is shown.
        synchronized(BluetoothManagerUtils) {
            BluetoothManagerUtils.pendingHintJobs.remove(content)
        }
        withContext(Dispatchers.Main) {
            BluetoothManagerUtils.showHintDialogOnceOnMain(content)
        }
    }
}
