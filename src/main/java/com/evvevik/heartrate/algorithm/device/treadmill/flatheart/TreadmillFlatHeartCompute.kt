/*
 * Runs an indexed action over 0 until count, either serially on the calling thread or split three
 * ways between the caller and two daemon pool threads. The planning budget captured on the caller
 * is reinstalled on each worker, and serial sets a thread-local flag so that any forEach nested
 * inside an action runs serially instead of fanning out again. The caller does its own slice, then
 * joins the workers. It rethrows interruption at once; other failures are rethrown only after
 * every slice has ended.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object TreadmillFlatHeartCompute {
    /**
     * Stays null until serial sets it; serial restores the earlier value afterwards, so nested
     * calls unwind correctly.
     */
    private val inside = ThreadLocal<Boolean?>()
    /**
     * The queue is unbounded, so execute never rejects a task, and both core threads may die after
     * 10 seconds idle.
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        2,
        2,
        10L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        ThreadFactory { task -> Thread(task, "heart-flat-compute").also { it.isDaemon = true } }
    ).also { it.allowCoreThreadTimeOut(true) }

    internal fun <T> serial(block: () -> T): T {
        // Marks the thread as inside compute so nested forEach calls run serially.
        val previous = inside.get()
        inside.set(true)
        return try {
            block()
        } finally {
            // Removing the entry, rather than storing false, leaves nothing behind on pooled
            // threads.
            if (previous == null) {
                inside.remove()
            } else {
                inside.set(previous)
            }
        }
    }

    fun forEach(count: Int, action: (Int) -> Unit) {
        val budget = TreadmillFlatHeartPlanningBudget.captured()
        // Runs serially when there are fewer than 6 indices, when the thread is already inside
        // compute, or when there are fewer than 3 processors.
        if (
            count < 6 ||
            inside.get() == true ||
            Runtime.getRuntime().availableProcessors() < 3
        ) {
            repeat(count) { index ->
                TreadmillFlatHeartPlanningBudget.checkpoint()
                if (Thread.currentThread().isInterrupted) {
                    throw InterruptedException("flat-heart computation cancelled")
                }
                action(index)
            }
            return
        }
        val tasks = ArrayList<FutureTask<Unit>>(2)
        var primary: Throwable? = null
        try {
            // Workers take every third index starting at 1 and 2; the caller takes the slice starting at 0.
            for (start in 1..2) {
                // With count 8, the worker starting at 1 takes 1, 4 and 7, the worker starting at
                // 2 takes 2 and 5, and the caller takes 0, 3 and 6.
                val task = FutureTask {
                    TreadmillFlatHeartPlanningBudget.with(budget) {
                        serial {
                            var index = start
                            while (index < count) {
                                TreadmillFlatHeartPlanningBudget.checkpoint()
                                if (Thread.currentThread().isInterrupted) {
                                    throw InterruptedException("flat-heart computation cancelled")
                                }
                                action(index)
                                index += 3
                            }
                        }
                    }
                }
                tasks += task
                executor.execute(task)
            }
            try {
                TreadmillFlatHeartPlanningBudget.with(budget) {
                    serial {
                        var index = 0
                        while (index < count) {
                            TreadmillFlatHeartPlanningBudget.checkpoint()
                            if (Thread.currentThread().isInterrupted) {
                                throw InterruptedException("flat-heart computation cancelled")
                            }
                            action(index)
                            index += 3
                        }
                    }
                }
            } catch (error: InterruptedException) {
                throw error
            } catch (error: Throwable) {
                primary = error
            }

            // Join every worker; run() executes on this thread any task not yet started.
            for (task in tasks) {
                // run does nothing if the task has already started or finished.
                task.run()
                try {
                    task.get()
                } catch (error: ExecutionException) {
                    val cause = error.cause ?: error
                    if (cause is InterruptedException) throw cause
                    // The caller's own error, if any, wins; otherwise the first failing task in
                    // list order does.
                    if (primary == null) primary = cause
                }
            }
        } catch (error: InterruptedException) {
            tasks.forEach {
                it.cancel(true)
            }
            // Sets the interrupt flag again on the caller before the exception propagates.
            Thread.currentThread().interrupt()
            throw error
        }
        primary?.let { throw it }
    }
}
