/*
 * Builds each command's write callback: it frees the in-flight slot, runs onSuccess only on a
 * successful code, and logs the result.
 */
package com.cc.control

import com.inuker.bluetooth.library.Code
import kotlinx.coroutines.cancel

internal fun BleCommandScheduler.drainCallback(command: BleScheduledCommand): (Int) -> Unit = { code ->
    val shouldCancelScope: Boolean
    synchronized(lock) {
        inFlightKeyActions.remove(command)
        // Idle stop needs stopWhenIdle plus empty queues; the scope is cancelled last, outside the
        // lock.
        shouldCancelScope = stopWhenIdle && pendingCommands.isEmpty() && inFlightKeyActions.isEmpty()
        if (shouldCancelScope) {
            stopLocked()
        }
    }
    if (code == Code.REQUEST_SUCCESS) {
        command.onSuccess?.invoke()
    }
    log("RESULT", command.category, command.data, "code=$code")
    if (shouldCancelScope) scope.cancel()
}
