/*
 * Holds the most recent log records in memory, up to a capacity validated by InspectorConfig, and
 * notifies listeners after each change. All access to the records and the capacity goes through
 * one lock. Readers get a copy, so a list they hold does not change afterward. Each mutation
 * publishes after releasing the lock, posting to the main looper one run that invokes every
 * listener.
 */
package com.lanvoria.monorepo.framework.log.adapter.inspector

import android.os.Handler
import android.os.Looper
import com.lanvoria.monorepo.framework.log.contract.InspectorConfig
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import java.util.concurrent.CopyOnWriteArrayList

class InspectorLogStore(capacity: Int = 500) {
    companion object {
        /**
         * Default instance that InspectorRingSink writes to.
         */
        val shared = InspectorLogStore()
    }

    private val lock = Any()
    /**
     * Copy-on-write lets publish iterate on the main thread while listeners are added or removed
     * from other threads.
     */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()
    private var capacityStorage = InspectorConfig.validatedCapacity(capacity)
    private var recordsStorage: MutableList<LogRecord> = mutableListOf()

    val capacity: Int
        get() = synchronized(lock) { capacityStorage }

    val records: List<LogRecord>
        get() = synchronized(lock) { recordsStorage.toList() }

    fun configure(capacity: Int) {
        synchronized(lock) {
            capacityStorage = InspectorConfig.validatedCapacity(capacity)
            if (recordsStorage.size > capacityStorage) {
                // Shrinking keeps the newest records; for example, 500 records reconfigured to 100
                // keeps the last 100.
                recordsStorage = recordsStorage.takeLast(capacityStorage).toMutableList()
            }
        }
        publish()
    }

    fun append(record: LogRecord) {
        synchronized(lock) {
            recordsStorage.add(record)
            if (recordsStorage.size > capacityStorage) {
                // Every operation leaves size at or below capacity, so overflow here is 1 and only
                // the oldest record is dropped.
                val overflow = recordsStorage.size - capacityStorage
                recordsStorage = recordsStorage.drop(overflow).toMutableList()
            }
        }
        publish()
    }

    fun clear() {
        synchronized(lock) {
            recordsStorage = mutableListOf()
        }
        publish()
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    private fun publish() {
        if (listeners.isEmpty()) return
        // With no main looper nothing is posted. Listeners run later on the main thread and see
        // the records as they are then, possibly after further changes.
        Handler(Looper.getMainLooper() ?: return).post {
            listeners.forEach { it() }
        }
    }
}
