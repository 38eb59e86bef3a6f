/*
 * LogSink that forwards each record into an InspectorLogStore while enabled; disabling it also
 * clears that store, discarding what was collected.
 */
package com.lanvoria.monorepo.framework.log.adapter.inspector

import com.lanvoria.monorepo.framework.log.capability.LogSink
import com.lanvoria.monorepo.framework.log.contract.LogRecord

class InspectorRingSink(
    private val store: InspectorLogStore = InspectorLogStore.shared,
    enabled: Boolean = true,
) : LogSink {
    private val lock = Any()
    private var enabledStorage = enabled

    var enabled: Boolean
        get() = synchronized(lock) { enabledStorage }
        set(value) {
            synchronized(lock) { enabledStorage = value }
            if (!value) {
                // The clear runs outside this sink's lock, relying on the store's own locking.
                store.clear()
            }
        }

    override fun write(record: LogRecord) {
        // The flag is read once under the lock, so the check and the append use the same value.
        val enabled = synchronized(lock) { enabledStorage }
        if (!enabled) {
            return
        }
        store.append(record)
    }
}
