/*
 * Runs a HeartNormalCourseFacade either on the caller's thread or, when background is true, on one
 * daemon worker thread that creates it, applies updates, evaluates ticks and closes it. In
 * background mode, a failure to create the facade is stored and surfaced through each later
 * evaluate callback. Synchronous sessions read results with tick, and background sessions use
 * evaluate.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import android.os.Handler
import android.os.Looper
import dispose.pid.HeartNormalCourseAlgorithmResult
import dispose.pid.HeartNormalCourseFacade
import dispose.pid.HeartNormalCourseFacadeConfig
import dispose.pid.HeartNormalCourseFacadeInput
import java.util.concurrent.Executors

class HeartNormalCoursePidSession(
    config: HeartNormalCourseFacadeConfig,
    val background: Boolean,
) {
    private var facade: HeartNormalCourseFacade? = null
    private var initializationFailure: Throwable? = null
    private val worker = if (background) {
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "heart-flat-observation").apply { isDaemon = true }
        }
    } else {
        null
    }
    private val queue: HeartControlEvaluationQueue<HeartNormalCourseAlgorithmResult?>? = worker?.let {
        val mainHandler = Handler(Looper.getMainLooper())
        // Completions are delivered on the main thread.
        HeartControlEvaluationQueue(it) { task: () -> Unit -> mainHandler.post { task() } }
    }
    private var closed = false

    init {
        val create: () -> Unit = {
            if (background) {
                runCatching { HeartNormalCourseFacade.create(config) }
                    .onSuccess { facade = it }
                    .onFailure { initializationFailure = it }
            } else {
                facade = HeartNormalCourseFacade.create(config)
            }
        }
        // The inline create() call is reached only when there is no queue, meaning the session is
        // synchronous.
        queue?.execute(create) ?: create()
    }

    fun update(action: HeartNormalCourseFacade.() -> Unit) {
        queue?.execute { facade?.action() } ?: facade?.action()
    }

    fun tick(input: HeartNormalCourseFacadeInput): HeartNormalCourseAlgorithmResult? {
        // A background session reaches the facade only through its worker, so callers must use
        // evaluate.
        check(!background) { "background_session_requires_callback" }
        return requireNotNull(facade).tick(input)
    }

    fun evaluate(
        input: HeartNormalCourseFacadeInput,
        complete: (Result<HeartNormalCourseAlgorithmResult?>) -> Unit,
    ) {
        requireNotNull(queue).submit(
            {
                // Rethrowing the stored creation error gives the callback that cause instead of
                // the failed requireNotNull check.
                initializationFailure?.let { throw it }
                requireNotNull(facade).tick(input)
            },
            complete,
        )
    }

    fun close() {
        // The flag makes repeated close calls return without doing anything.
        if (closed) return
        closed = true
        queue?.close()
        val shutdown: () -> Unit = {
            facade?.close()
            facade = null
        }
        worker?.let {
            // Teardown is queued before shutdown(), because an executor that has been shut down
            // rejects new tasks but still finishes those already queued.
            it.execute { shutdown() }
            it.shutdown()
        } ?: shutdown()
    }
}
