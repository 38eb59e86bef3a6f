/*
 * Keeps the highest non-negative server version reported, starting at 0, and updates it lock-free.
 */
package com.evvevik.heartrate.resource

import java.util.concurrent.atomic.AtomicLong

class HeartVoiceResourceVersionTracker {
    private val highestVersion = AtomicLong(0L)

    fun report(serverVersion: Long) {
        if (serverVersion < 0) return
        while (true) {
            val current = highestVersion.get()
            // A lower or equal version returns without writing; a lost compareAndSet race rereads
            // and retries.
            if (serverVersion <= current) return
            if (highestVersion.compareAndSet(current, serverVersion)) return
        }
    }

    fun current(): Long = highestVersion.get()
}
