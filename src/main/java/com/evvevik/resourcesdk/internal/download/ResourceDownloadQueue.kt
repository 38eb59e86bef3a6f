/*
 * Runs resource downloads in one coroutine per task, with one shared task per download key, a
 * per-namespace cap on running downloads, and a retry loop that waits for an allowed network
 * before each attempt. `enqueue` checks the namespace registration, then under `lock` either
 * returns the unfinished deferred already stored for the key or records a new pending task in its
 * namespace queue. Any tasks that have a free slot are collected while holding the lock and
 * launched after it is released. When a launched task ends, its slot is freed and the next queued
 * tasks of that namespace are started before its deferred is completed.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.ResourceNamespaceRegistration
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticEvent
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticStage
import com.evvevik.resourcesdk.api.contract.ResourceNetworkStateSource
import com.evvevik.resourcesdk.api.contract.ResourceNetworkType
import com.evvevik.resourcesdk.api.model.ResourceDownloadTaskState
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceNamespacePolicy
import com.evvevik.resourcesdk.api.model.ResourceNetworkPolicy
import com.evvevik.resourcesdk.internal.ResourceNamespaceRegistry
import com.evvevik.resourcesdk.internal.ResourceRegistrationLookup
import com.evvevik.resourcesdk.internal.diagnostic.sanitizedRemoteLocation

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ResourceDownloadQueue(
    private val registry: ResourceNamespaceRegistry,
    private val executor: ResourceDownloadExecutor,
    private val networkStateSource: ResourceNetworkStateSource,
    private val retryDelayer: ResourceRetryDelayer = ExponentialResourceRetryDelayer(),
    private val stateReporter: ResourceDownloadStateReporter = NoOpResourceDownloadStateReporter,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val diagnosticSink: ResourceDiagnosticSink = ResourceDiagnosticSink.NONE,
    private val taskFinalizedReporter: (ResourceNamespace) -> Unit = {}
) : ResourceDownloadScheduler {
    // Guards `activeTasks`, `pendingTasks`, `namespaceQueues` and `nextSequence`; coroutines are
    // never launched while it is held.
    private val lock = Any()
    // One entry per key, covering both queued and running tasks, from `enqueue` until the task's
    // own cleanup removes it; this is what makes repeated requests share a single download.
    private val activeTasks = mutableMapOf<ResourceDownloadKey, Deferred<ResourceDownloadOutcome>>()
    // Holds only tasks still waiting for a slot; a task leaves this map as soon as it is picked to
    // run, so later priority raises no longer apply to it.
    private val pendingTasks = mutableMapOf<ResourceDownloadKey, PendingDownloadTask>()
    // Created lazily on first enqueue for a namespace, so `maxConcurrentDownloads` is read from
    // the policy only at that moment.
    private val namespaceQueues = mutableMapOf<ResourceNamespace, NamespaceDownloadQueue>()
    // Increases once per new task and breaks priority ties so that equal-priority tasks run in
    // arrival order.
    private var nextSequence = 0L

    override fun enqueue(request: ResourceDownloadRequest): Deferred<ResourceDownloadOutcome> {
        // An unregistered namespace gets an already-failed deferred without touching the lock or
        // any queue.
        val registration = findRegistration(request.key.resourceKey.namespace)
            ?: return completedFailure(
                request.key,
                ResourceFailure(
                    code = ResourceErrorCode.NAMESPACE_NOT_REGISTERED,
                    message = "Resource namespace '${request.key.resourceKey.namespace.value}' is not registered."
                )
            )

        // Filled inside the lock and launched after it, so task startup never runs while other
        // threads are blocked on `lock`.
        val tasksToStart = mutableListOf<PendingDownloadTask>()
        return synchronized(lock) {
            // A repeated request for an unfinished key joins the existing deferred. If that task
            // is still queued, it can only be raised to a higher priority, never lowered.
            activeTasks[request.key]?.takeIf { !it.isCompleted }
                ?.let {
                    pendingTasks[request.key]?.promoteTo(request.priority)
                    collectRunnableTasksLocked(request.key.resourceKey.namespace, tasksToStart)
                    it
                }
                ?: run {
                    // Drops a completed deferred that may still sit under the key, so the new
                    // request starts a fresh download.
                    activeTasks.remove(request.key)

                val deferred = CompletableDeferred<ResourceDownloadOutcome>()
                    activeTasks[request.key] = deferred
                    val pendingTask = PendingDownloadTask(
                        request = request,
                        registration = registration,
                        completion = deferred,
                        sequence = nextSequence++
                    )
                    val namespaceQueue = namespaceQueues.getOrPut(registration.namespace) {
                        NamespaceDownloadQueue(maxConcurrentDownloads = registration.policy.maxConcurrentDownloads)
                    }
                    namespaceQueue.pending += pendingTask
                    pendingTasks[request.key] = pendingTask
                    // QUEUED is reported for every new task, even one that is launched right away
                    // by the next line.
                    stateReporter.onStateChanged(request.key, ResourceDownloadTaskState.QUEUED)
                    collectRunnableTasksLocked(registration.namespace, tasksToStart)
                    deferred
                }
        }.also {
            tasksToStart.forEach(::launchTask)
            }
    }

    // Returns null for unknown keys and for finished tasks, so callers only ever see in-flight
    // work.
    override fun activeTask(key: ResourceDownloadKey): Deferred<ResourceDownloadOutcome>? =
        synchronized(lock) {
            activeTasks[key]?.takeUnless { it.isCompleted }
        }

    // The order of steps matters: compute the outcome, release the slot and start successors in
    // `finally`, then complete or cancel the deferred. Waiters therefore resume only after the key
    // has left `activeTasks`.
    private fun launchTask(pendingTask: PendingDownloadTask) {
        scope.launch {
            val request = pendingTask.request
            var outcome: ResourceDownloadOutcome? = null
            var cancellation: CancellationException? = null

            try {
                outcome = runTask(request, pendingTask.registration.policy)
            } catch (cause: CancellationException) {
                cancellation = cause
            } catch (cause: Throwable) {
                val failure = ResourceFailure(
                    code = ResourceErrorCode.DOWNLOAD_FAILED,
                    message = "Unexpected resource download failure.",
                    resourceKey = request.key.resourceKey,
                    retryable = false,
                    cause = cause
                )
                stateReporter.onStateChanged(request.key, ResourceDownloadTaskState.FAILED)
                stateReporter.onFailure(request.key, failure)
                diagnosticSink.record(
                    event(
                        request,
                        "Unexpected resource download failure.",
                        errorCode = failure.code
                    )
                )
                outcome = ResourceDownloadOutcome.Failed(
                    key = request.key,
                    attemptCount = 0,
                    failure = failure
                )
            } finally {
                val tasksToStart = mutableListOf<PendingDownloadTask>()
                var finalizeNamespace = false
                synchronized(lock) {
                    // Identity check: the entry is removed only if the map still holds this task's
                    // own deferred. A newer task stored under the same key after a replacement
                    // keeps its entry.
                    if (activeTasks[request.key] === pendingTask.completion) {
                        activeTasks.remove(request.key)
                        finalizeNamespace = true
                    }
                    // Frees this task's slot; the floor at zero keeps the count from going
                    // negative.
                    namespaceQueues[request.key.resourceKey.namespace]?.let { queue ->
                        queue.runningCount = (queue.runningCount - 1).coerceAtLeast(0)
                    }
                    // Refills the freed slot from the same namespace at once.
                    collectRunnableTasksLocked(request.key.resourceKey.namespace, tasksToStart)
                }
                if (finalizeNamespace) {
                    // Reporter errors are swallowed so the successor launches below still happen.
                    runCatching { taskFinalizedReporter(request.key.resourceKey.namespace) }
                }
                tasksToStart.forEach(::launchTask)
            }

            // Cancels waiters with the same cause and rethrows, so the coroutine ends as cancelled
            // rather than completing.
            cancellation?.let {
                pendingTask.completion.cancel(it)
                throw it
            }
            // Every path that does not cancel sets `outcome`, either from `runTask` or from the
            // catch block.
            pendingTask.completion.complete(
                checkNotNull(outcome) { "Resource download finished without an outcome." }
            )
        }
    }

    private suspend fun runTask(
        request: ResourceDownloadRequest,
        policy: ResourceNamespacePolicy
    ): ResourceDownloadOutcome {
        // Example: with maxRetries = 2 there are 3 attempts, numbered 1 to 3, and
        // `waitBeforeRetry` is called with 1 and then 2. A negative maxRetries gives no attempts
        // and reaches the `error` call at the end.
        val maxAttempts = policy.maxRetries + 1
        repeat(maxAttempts) { attemptIndex ->
            awaitNetwork(request.key, policy.networkPolicy)
            val attemptNumber = attemptIndex + 1

            val result = try {
                // RUNNING is reported again on each attempt, after any WAITING_NETWORK state.
                stateReporter.onStateChanged(request.key, ResourceDownloadTaskState.RUNNING)
                executor.download(request)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                ResourceDownloadAttemptResult.Failure(
                    ResourceFailure(
                        code = ResourceErrorCode.DOWNLOAD_FAILED,
                        message = "Resource download executor failed.",
                        resourceKey = request.key.resourceKey,
                        retryable = true,
                        cause = cause
                    )
                )
            }

            when (result) {
                ResourceDownloadAttemptResult.Success -> {
                    stateReporter.onStateChanged(request.key, ResourceDownloadTaskState.SUCCEEDED)
                    diagnosticSink.record(event(request, "Resource download task completed."))
                    return ResourceDownloadOutcome.Completed(
                        key = request.key,
                        attemptCount = attemptNumber
                    )
                }

                is ResourceDownloadAttemptResult.Failure -> {
                    val failure = result.failure
                    // The loop stops at the first non-retryable failure or once the last allowed
                    // attempt has failed; otherwise it waits and tries again.
                    if (!failure.retryable || attemptNumber >= maxAttempts) {
                        stateReporter.onStateChanged(request.key, ResourceDownloadTaskState.FAILED)
                        stateReporter.onFailure(request.key, failure)
                        diagnosticSink.record(
                            event(request, "Resource download task failed.", errorCode = failure.code)
                        )
                        return ResourceDownloadOutcome.Failed(
                            key = request.key,
                            attemptCount = attemptNumber,
                            failure = failure
                        )
                    }
                    retryDelayer.waitBeforeRetry(attemptNumber)
                }
            }
        }

        // Reached only when maxAttempts is zero or less, because every attempt either returns or
        // waits and continues.
        error("Download attempt loop ended unexpectedly.")
    }

    private suspend fun awaitNetwork(
        key: ResourceDownloadKey,
        policy: ResourceNetworkPolicy
    ) {
        // WAITING_NETWORK is reported only when the current network is not allowed. `awaitAllowed`
        // is still called in every case.
        if (!isAllowed(networkStateSource.current(), policy)) {
            stateReporter.onStateChanged(key, ResourceDownloadTaskState.WAITING_NETWORK)
        }
        networkStateSource.awaitAllowed(policy)
    }

    // Must be called while holding [lock].
    private fun collectRunnableTasksLocked(
        namespace: ResourceNamespace,
        tasksToStart: MutableList<PendingDownloadTask>
    ) {
        // Does nothing for a namespace that has never been enqueued.
        val queue = namespaceQueues[namespace] ?: return
        // Keeps taking tasks until every free slot is used or nothing is pending.
        while (queue.runningCount < queue.maxConcurrentDownloads && queue.pending.isNotEmpty()) {
            // Highest priority first, then oldest request.
            val next = queue.pending.indices.minWithOrNull(
                compareByDescending<Int> { queue.pending[it].priority.weight }
                    .thenBy { queue.pending[it].sequence }
            ) ?: return
            val pendingTask = queue.pending.removeAt(next)
            // Once removed here, a repeated enqueue can no longer change this task's priority.
            pendingTasks.remove(pendingTask.request.key)
            queue.runningCount++
            tasksToStart += pendingTask
        }
    }

    private fun findRegistration(namespace: ResourceNamespace): ResourceNamespaceRegistration? =
        when (val lookup = registry.find(namespace)) {
            is ResourceRegistrationLookup.Found -> lookup.registration
            is ResourceRegistrationLookup.NotFound -> null
        }

    // Reports only `onFailure` and a diagnostic with no state change. It takes the id and version
    // from the key, because no remote data is read on this path.
    private fun completedFailure(
        key: ResourceDownloadKey,
        failure: ResourceFailure
    ): Deferred<ResourceDownloadOutcome> {
        stateReporter.onFailure(key, failure)
        diagnosticSink.record(
            ResourceDiagnosticEvent(
                stage = ResourceDiagnosticStage.DOWNLOAD,
                namespace = key.resourceKey.namespace,
                resourceId = key.resourceKey.resourceId,
                resourceVersion = key.version,
                errorCode = failure.code,
                message = failure.message
            )
        )
        return CompletableDeferred<ResourceDownloadOutcome>().apply {
            complete(
                ResourceDownloadOutcome.Failed(
                    key = key,
                    attemptCount = 0,
                    failure = failure
                )
            )
        }
    }

    private fun isAllowed(
        networkType: ResourceNetworkType,
        policy: ResourceNetworkPolicy
    ): Boolean =
        when (policy) {
            // ANY accepts every network type except NONE.
            ResourceNetworkPolicy.ANY -> networkType != ResourceNetworkType.NONE
            ResourceNetworkPolicy.WIFI_ONLY -> networkType == ResourceNetworkType.WIFI
        }

    // Builds diagnostics from the request's remote id and version, passing the URL only through
    // `sanitizedRemoteLocation`.
    private fun event(
        request: ResourceDownloadRequest,
        message: String,
        errorCode: ResourceErrorCode? = null
    ): ResourceDiagnosticEvent =
        ResourceDiagnosticEvent(
            stage = ResourceDiagnosticStage.DOWNLOAD,
            namespace = request.key.resourceKey.namespace,
            resourceId = request.remote.resourceId,
            resourceVersion = request.remote.version,
            errorCode = errorCode,
            message = message,
            safeRemoteLocation = sanitizedRemoteLocation(request.remote.url)
        )

    // Per-namespace slot count and waiting list; `runningCount` is changed only while `lock` is
    // held.
    private data class NamespaceDownloadQueue(
        val maxConcurrentDownloads: Int,
        var runningCount: Int = 0,
        val pending: MutableList<PendingDownloadTask> = mutableListOf()
    )

    private data class PendingDownloadTask(
        val request: ResourceDownloadRequest,
        val registration: ResourceNamespaceRegistration,
        val completion: CompletableDeferred<ResourceDownloadOutcome>,
        val sequence: Long
    ) {
        // Starts at the request's priority and can only be raised through `promoteTo`.
        var priority = request.priority
            private set

        fun promoteTo(newPriority: ResourceDownloadPriority) {
            // Only a strictly greater weight replaces the current priority, so equal or lower
            // requests leave it unchanged.
            if (newPriority.weight > priority.weight) {
                priority = newPriority
            }
        }
    }
}
