/*
 * Runs submitted evaluations one at a time on the worker executor, in submission order, and
 * delivers each outcome through postToCaller. The queue and its flags are touched only from
 * submit, close and the posted blocks, never from inside the worker task.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import java.util.ArrayDeque
import java.util.concurrent.Executor

class HeartControlEvaluationQueue<T>(
    private val worker: Executor,
    private val postToCaller: (() -> Unit) -> Unit
) {
    private data class Pending<T>(
        val work: () -> T,
        val complete: (Result<T>) -> Unit
    )

    private val pending = ArrayDeque<Pending<T>>()
    private var inFlight = false
    private var closed = false

    fun execute(action: () -> Unit) {
        if (closed) return
        worker.execute(action)
    }

    fun submit(
        work: () -> T,
        complete: (Result<T>) -> Unit
    ) {
        if (closed) return
        pending.addLast(Pending(work, complete))
        drain()
    }

    fun close() {
        // After close, queued work is dropped, and any evaluation already running finishes without
        // its completion being called.
        closed = true
        pending.clear()
    }

    // Runs one queued evaluation at a time on the worker and posts its outcome back to the caller.
    private fun drain() {
        if (closed || inFlight || pending.isEmpty()) return
        val next = pending.removeFirst()
        inFlight = true
        worker.execute {
            val result = runCatching { next.work() }
            postToCaller {
                try {
                    if (!closed) {
                        next.complete(result)
                    }
                } finally {
                    // Clearing inFlight in finally keeps the queue moving even when a completion
                    // callback throws.
                    inFlight = false
                    drain()
                }
            }
        }
    }
}
