/*
 * Keeps an in-memory, newest-first history of sent batches and their single events for debugging.
 * record builds the transport summary once and stamps one time shared by every event of the batch.
 * It pushes each event, then the batch, to the front of its deque and trims the oldest beyond 100
 * events and 20 batches. Every method that touches the deques holds the object's lock, so snapshot
 * and latestEvents copy a consistent state.
 */
package com.evvevik.common.track.debug

import com.lanvoria.monorepo.framework.track.adapter.EventBatch
import com.lanvoria.monorepo.framework.track.contract.TransportResult
import java.util.ArrayDeque

object MeritTrackDebugBatchStore {
    private const val MAX_BATCH_COUNT = 20
    private const val MAX_EVENT_COUNT = 100
    private val batches = ArrayDeque<MeritTrackDebugBatch>()
    private val events = ArrayDeque<MeritTrackDebugEvent>()

    @Synchronized
    fun record(batch: EventBatch, results: List<TransportResult>) {
        val transportSummary = formatTransportSummary(results)
        val recordedAt = System.currentTimeMillis()
        // Events are added one by one at the front, so their order is reversed: a batch A, B, C is
        // stored as C, B, A.
        batch.events.forEach { event ->
            events.addFirst(
                MeritTrackDebugEvent(
                    recordedAtMillis = recordedAt,
                    reason = batch.reason.name,
                    transportSummary = transportSummary,
                    eventNo = event.eventNo,
                    action = event.args.action,
                    slsPayload = MeritTrackDebugFormatter.formatSlsPayload(event)
                )
            )
        }
        // Trimming runs only after the whole batch is in, so a batch of 120 events keeps only its
        // last 100.
        while (events.size > MAX_EVENT_COUNT) {
            events.removeLast()
        }
        // Payloads are formatted again here and joined with a blank line between events.
        batches.addFirst(
            MeritTrackDebugBatch(
                reason = batch.reason.name,
                size = batch.events.size,
                transportSummary = transportSummary,
                events = batch.events.joinToString(separator = "\n\n") { event ->
                    MeritTrackDebugFormatter.formatSlsPayload(event)
                }
            )
        )
        while (batches.size > MAX_BATCH_COUNT) {
            batches.removeLast()
        }
    }

    @Synchronized
    fun snapshot(): List<MeritTrackDebugBatch> = batches.toList()

    @Synchronized
    fun latestEvents(): List<MeritTrackDebugEvent> = events.toList()

    internal fun formatTransportSummary(results: List<TransportResult>): String {
        // Results named "debug" are ignored, so an empty list or a debug-only list gives the fixed
        // placeholder text.
        val remoteResults = results.filterNot { it.name == "debug" }
        if (remoteResults.isEmpty()) {
            return "还没有 SLS 回执"
        }
        return remoteResults.joinToString(separator = "；") { result ->
            val acceptedCount = Regex("accepted=(\\d+)").find(result.message)?.groupValues?.getOrNull(1)
            // The order matters: "disabled" wins even on success, and the credential and cooldown
            // texts apply only to failed results.
            when {
                result.message.contains("disabled") -> "SLS 未开启"
                result.success && acceptedCount != null ->
                    "Producer 已接收 · 服务端待确认，本批 $acceptedCount 条已进入发送队列"
                result.success -> "Producer 已接收 · 服务端待确认"
                result.message.contains("credential pending") -> "SLS 还没上报：正在换 STS 凭证"
                result.message.contains("cooling down") -> "SLS 还没上报：创建客户端冷却中"
                else -> "SLS 上报失败：${result.message}"
            }
        }
    }
}
