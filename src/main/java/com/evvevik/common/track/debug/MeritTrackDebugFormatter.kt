/*
 * Turns the tracking runtime's debug snapshot and the events and batches held by
 * MeritTrackDebugBatchStore into plain-text reports for a debug panel and for sharing. Each report
 * reads fresh state when it is called. The snapshot is null before a runtime is registered, and
 * the reports then print "-" or a not-initialized line instead. Event text is written once by
 * formatSlsPayload as key=value lines that end in an args= JSON block. Later reports parse that
 * same text back with extractLineValue and extractArgsValue, so the writer and the parsers must
 * keep the same shape. splitForWechat cuts a finished report into chunks that break at line ends.
 */
package com.evvevik.common.track.debug

import android.app.Application
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackDebugSnapshot
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import com.evvevik.common.track.MeritTrackRuntimeHolder
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MeritTrackDebugFormatter {

    /**
     * Lists every event the store returns, with no cap, unlike buildLatestBatchReport. A blank
     * line separates events, and the final trim drops the trailing newline.
     */
    fun buildReport(application: Application): String {
        val snapshot = MeritTrackRuntimeHolder.getOrNull()?.debugSnapshot()
        val latestEvents = MeritTrackDebugBatchStore.latestEvents()
        return buildString {
            appendLine("[会话]")
            appendLine(formatSnapshot(snapshot))
            appendLine()
            appendLine("[最新埋点] 当前显示 ${latestEvents.size} 条，最新在上（只是面板本地记住，不影响真正上报）")
            if (latestEvents.isEmpty()) {
                appendLine("还没有上报。点页面或点刷新后再看。")
            } else {
                latestEvents.forEachIndexed { index, event ->
                    if (index > 0) {
                        appendLine()
                    }
                    appendLine(formatLatestEvent(index, event))
                }
            }
        }.trim()
    }

    /**
     * Returns a two-line message early when no runtime is registered. The last line uses append,
     * so the text ends without a newline.
     */
    fun buildOverview(): String {
        val snapshot = MeritTrackRuntimeHolder.getOrNull()?.debugSnapshot()
            ?: return "运行状态\nTrack 尚未初始化"
        return buildString {
            appendLine("运行状态")
            appendLine()
            appendLine("会话")
            appendLine("  冷启动  ${snapshot.coldSessionId}")
            appendLine("  热启动  ${snapshot.hotSessionId}")
            appendLine("  当前动作  ${snapshot.actionSessionId ?: "-"}")
            appendLine()
            appendLine("队列")
            appendLine("  内存  ${snapshot.memoryQueueSize} 条    本地  ${snapshot.diskQueueSize} 条")
            appendLine()
            appendLine("当前页面")
            appendLine("  路由  ${snapshot.currentRoute?.route ?: "-"}")
            appendLine("  页面 ID  ${snapshot.currentRoute?.pageId ?: "-"}")
            append("  上级 SPM  ${snapshot.lastSpm ?: "-"}")
        }
    }

    /**
     * Prefers the client_uuid line of the stored payload as the card key. When that line is
     * missing or blank, it falls back to time, event number and action, for example
     * "12345-2101-null" when action is null.
     */
    fun eventCardKey(event: MeritTrackDebugEvent): String =
        extractLineValue(event.slsPayload, "client_uuid")
            ?: "${event.recordedAtMillis}-${event.eventNo}-${event.action}"

    /**
     * Every value except time, number, stage and action is parsed from the slsPayload text, so a
     * field missing there shows as "-". The index is zero-based and printed one-based.
     */
    fun formatEventCardSummary(index: Int, event: MeritTrackDebugEvent): String {
        val route = extractArgsValue(event.slsPayload, "route") ?: "-"
        val pageId = extractArgsValue(event.slsPayload, "page_id") ?: "-"
        val spm = extractArgsValue(event.slsPayload, "spm") ?: "-"
        val clientUuid = extractLineValue(event.slsPayload, "client_uuid") ?: "-"
        return buildString {
            appendLine("#${index + 1}  ${formatClock(event.recordedAtMillis)}  ${event.eventNo} ${eventLabel(event.eventNo)}")
            appendLine("阶段：${event.transportSummary}")
            appendLine("动作：${event.action ?: "-"}    页面 ID：$pageId")
            appendLine("路由：$route")
            appendLine("SPM：$spm")
            append("ID：$clientUuid")
        }
    }

    fun formatEventCardDetail(index: Int, event: MeritTrackDebugEvent): String {
        return buildString {
            appendLine(formatEventCardSummary(index, event))
            appendLine()
            appendLine("──── 完整 SLS 参数 ────")
            append(event.slsPayload)
        }
    }

    /**
     * Caps the report at the first eight events in the store's order. A blank line goes between
     * events.
     */
    fun buildLatestBatchReport(): String {
        val latestEvents = MeritTrackDebugBatchStore.latestEvents()
        if (latestEvents.isEmpty()) {
            return "[最新埋点]\n还没有上报"
        }
        return buildString {
            appendLine("[最新埋点]")
            latestEvents.take(8).forEachIndexed { index, event ->
                if (index > 0) appendLine()
                appendLine(formatLatestEvent(index, event))
            }
        }.trim()
    }

    /**
     * The index is zero-based. Because getOrNull is used, an index out of range, including a
     * negative one, returns a message instead of throwing. The header is one-based: index 0 of 3
     * batches prints 1/3.
     */
    fun buildBatchReport(index: Int): String {
        val batches = MeritTrackDebugBatchStore.snapshot()
        val batch = batches.getOrNull(index)
            ?: return "[Transport Batch]\nNo batch at index=$index"
        return buildString {
            appendLine("[Transport Batch ${index + 1}/${batches.size}]")
            appendLine("reason=${batch.reason}, size=${batch.size}")
            appendLine("上报: ${batch.transportSummary}")
            appendLine()
            append(batch.events)
        }.trim()
    }

    /**
     * Combines the session ids, a one-line summary for up to eight events, and the full payload of
     * only the first event. A null snapshot gives "-" for each id.
     */
    fun buildWechatShareReport(): String {
        val snapshot = MeritTrackRuntimeHolder.getOrNull()?.debugSnapshot()
        val latestEvents = MeritTrackDebugBatchStore.latestEvents()
        val latestEvent = latestEvents.firstOrNull()
        return buildString {
            appendLine("[Track Share]")
            appendLine("coldSessionId=${snapshot?.coldSessionId ?: "-"}")
            appendLine("hotSessionId=${snapshot?.hotSessionId ?: "-"}")
            appendLine("currentRoute=${snapshot?.currentRoute?.route ?: "-"}")
            appendLine("pageId=${snapshot?.currentRoute?.pageId ?: "-"}")
            appendLine()
            appendLine("[最新埋点摘要]")
            if (latestEvents.isEmpty()) {
                appendLine("还没有上报")
            } else {
                latestEvents.take(8).forEachIndexed { index, event ->
                    appendLine("#${index + 1} ${formatClock(event.recordedAtMillis)} ${event.eventNo} ${eventLabel(event.eventNo)} ${event.action ?: "-"}")
                }
            }
            appendLine()
            appendLine("[最新一条 SLS 参数]")
            if (latestEvent == null) {
                appendLine("还没有上报")
            } else {
                appendLine(formatLatestEvent(0, latestEvent))
            }
        }.trim()
    }

    fun buildPageChainReport(): String {
        val snapshot = MeritTrackRuntimeHolder.getOrNull()?.debugSnapshot()
        val batches = MeritTrackDebugBatchStore.snapshot()
        return buildString {
            appendLine("[Track Page Chain]")
            appendLine("currentRoute=${snapshot?.currentRoute?.route ?: "-"}")
            appendLine("pageId=${snapshot?.currentRoute?.pageId ?: "-"}")
            appendLine()
            appendLine("[Page Related Events]")
            // One condensed line per page-related event block, across all batches in store order.
            val lines = pageRelatedEventLines(batches)
            if (lines.isEmpty()) {
                appendLine("<empty>")
            } else {
                lines.forEach { appendLine(it) }
            }
        }.trim()
    }

    /**
     * Text of at most 1800 characters comes back unchanged as a single part. Longer text is packed
     * line by line. A single line longer than the limit stays whole in its own part, because a
     * part is only flushed when it is non-empty. Part headers are added only when more than one
     * part results.
     */
    fun splitForWechat(text: String): List<String> {
        if (text.length <= SHARE_CHUNK_MAX_LENGTH) {
            return listOf(text)
        }
        val parts = mutableListOf<String>()
        val current = StringBuilder()
        text.lineSequence().forEach { line ->
            if (current.isNotEmpty() && current.length + line.length + 1 > SHARE_CHUNK_MAX_LENGTH) {
                parts.add(current.toString().trimEnd())
                current.setLength(0)
            }
            current.append(line).append('\n')
        }
        if (current.isNotEmpty()) {
            parts.add(current.toString().trimEnd())
        }
        return parts.mapIndexed { index, part ->
            if (parts.size == 1) part else "[Part ${index + 1}/${parts.size}]\n$part"
        }
    }

    /**
     * Writes one key=value line for each non-blank field, in fixed order, then args= followed by
     * the pretty JSON. args must stay last, because extractArgsValue reads everything after the
     * first "args=".
     */
    fun formatSlsPayload(event: TrackedEvent): String = buildString {
        putIfPresent("event_no", event.eventNo.toString())
        putIfPresent("client_uuid", event.clientUuid)
        putIfPresent("event_local_time", event.eventLocalTime.toString())
        putIfPresent("user_id", event.userId)
        putIfPresent("os_id", event.osId)
        putIfPresent("install_id", event.installId)
        putIfPresent("cold_session_id", event.coldSessionId)
        putIfPresent("hot_session_id", event.hotSessionId)
        putIfPresent("action_session_id", event.actionSessionId)
        putIfPresent("app_version", event.appVersion)
        putIfPresent("app_version_detail", event.appVersionDetail)
        putIfPresent("os", event.os)
        putIfPresent("os_version", event.osVersion)
        putIfPresent("locale", event.locale)
        putIfPresent("terminal", event.terminal)
        putIfPresent("sdk_version", event.sdkVersion)
        putIfPresent("channel", event.channel)
        append("args=").append(prettyArgs(event.args))
    }.trim()

    fun formatEvent(event: TrackedEvent): String = formatSlsPayload(event)

    /**
     * Full text for one event: a header line, the transport stage, then the raw payload. The index
     * is printed one-based.
     */
    private fun formatLatestEvent(index: Int, event: MeritTrackDebugEvent): String {
        return buildString {
            appendLine(
                "#${index + 1} ${formatClock(event.recordedAtMillis)}  ${event.eventNo} ${eventLabel(event.eventNo)}  ${event.action ?: "-"}",
            )
            appendLine("上报: ${event.transportSummary}")
            appendLine("--- SLS 上报参数 ---")
            append(event.slsPayload)
        }.trim()
    }

    /**
     * The multi-line session block of buildReport. It falls back to an English line when the
     * runtime is missing.
     */
    private fun formatSnapshot(snapshot: TrackDebugSnapshot?): String {
        if (snapshot == null) return "Track runtime not initialized"
        return buildString {
            appendLine("coldSessionId=${snapshot.coldSessionId}")
            appendLine("hotSessionId=${snapshot.hotSessionId}")
            appendLine("actionSessionId=${snapshot.actionSessionId}")
            appendLine("memoryQueueSize=${snapshot.memoryQueueSize}, diskQueueSize=${snapshot.diskQueueSize}")
            appendLine("currentRoute=${snapshot.currentRoute?.route ?: "-"}")
            appendLine("pageId=${snapshot.currentRoute?.pageId ?: "-"}")
            appendLine("lastSpm=${snapshot.lastSpm ?: "-"}")
        }.trim()
    }

    /**
     * Expects batch.events to hold event blocks separated by blank lines. A block is kept if it
     * contains event_no=2001 or 7101, mentions either activity name anywhere, or has is_back true
     * in args. Each kept block is condensed to one line tagged with the one-based batch number and
     * the batch reason.
     */
    private fun pageRelatedEventLines(batches: List<MeritTrackDebugBatch>): List<String> =
        batches.flatMapIndexed { batchIndex, batch ->
            batch.events.split("\n\n")
                .filter { block ->
                    block.contains("event_no=2001") ||
                        block.contains("event_no=7101") ||
                        block.contains("PlanActivity") ||
                        block.contains("MainActivity") ||
                        extractArgsValue(block, "is_back") == "true"
                }
                .map { block ->
                    val eventNo = extractLineValue(block, "event_no") ?: "-"
                    val route = extractArgsValue(block, "route") ?: "-"
                    val isBack = extractArgsValue(block, "is_back") ?: "-"
                    val duration = extractArgsValue(block, "duration_ms") ?: "-"
                    val pageId = extractArgsValue(block, "page_id") ?: "-"
                    "#${batchIndex + 1} ${batch.reason} event_no=$eventNo route=$route page_id=$pageId is_back=$isBack duration=$duration"
                }
        }

    /**
     * Uses the first line that starts with key=, so a repeated key yields its first value.
     * Everything after the first "=" is the value, so the value itself may contain "=". A blank
     * value returns null.
     */
    private fun extractLineValue(block: String, key: String): String? {
        val line = block.lineSequence().firstOrNull { it.startsWith("$key=") }
        return line?.substringAfter("=")?.takeIf { it.isNotBlank() }
    }

    /**
     * Searches only the text after the first "args=". The regex matches a quoted string with no
     * inner quote, true, false, null, or an integer. Decimals, nested objects and strings with
     * escaped quotes are therefore not found. For "duration_ms": 350 it returns 350. A literal
     * null becomes Kotlin null.
     */
    private fun extractArgsValue(block: String, key: String): String? {
        val argsBlock = block.substringAfter("args=", "")
        if (argsBlock.isBlank()) return null
        val value = Regex("\"$key\"\\s*:\\s*(\"[^\"]*\"|true|false|null|-?\\d+)")
            .find(argsBlock)
            ?.groupValues
            ?.getOrNull(1)
            ?.trim('"')
        return value?.takeIf { it.isNotBlank() && it != "null" }
    }

    /**
     * The fixed fields are written first, and an extra is only added when its key is absent, so
     * extras never overwrite them. When pageSource is non-null, an extra named last_spm is
     * dropped. An empty object prints as {}; otherwise the JSON is indented by two spaces.
     */
    private fun prettyArgs(args: TrackArgs): String {
        val json = JSONObject()
        json.putIfPresent("spm", args.spm)
        json.putIfPresent("last_spm", args.lastSpm)
        json.putIfPresent("route", args.route)
        json.putIfPresent("page_id", args.pageId)
        json.putIfPresent("page_title", args.pageTitle)
        json.putIfPresent("is_back", args.isBack)
        json.putIfPresent("duration_ms", args.durationMillis)
        json.putIfPresent("action", args.action)
        json.putIfPresent("from", args.from)
        json.putIfPresent("push_id", args.pushId)
        json.putIfPresent("referrer", args.referrer)
        json.putIfPresent("campaign", args.campaign)
        args.extras.forEach { (key, value) ->
            if (!(args.pageSource != null && key == "last_spm") && !json.has(key)) {
                json.putIfPresent(key, value)
            }
        }
        return if (json.length() == 0) "{}" else json.toString(2)
    }

    /**
     * Skips null and blank strings, so absent fields produce no line at all.
     */
    private fun StringBuilder.putIfPresent(key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            appendLine("$key=$value")
        }
    }

    /**
     * Skips null values and blank strings. Other values, such as Boolean or Long, are put as they
     * are.
     */
    private fun JSONObject.putIfPresent(key: String, value: Any?) {
        if (value == null) return
        if (value is String) {
            if (value.isNotBlank()) put(key, value)
        } else {
            put(key, value)
        }
    }

    /**
     * 24-hour time of day with no date.
     */
    private fun formatClock(millis: Long): String =
        formatDate("HH:mm:ss", millis)

    /**
     * Builds a new SimpleDateFormat on each call. No time zone is set, so it formats in the
     * device's default zone.
     */
    private fun formatDate(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))

    /**
     * Maps known event numbers to display labels. Any other number, including 0, is labelled as
     * custom.
     */
    private fun eventLabel(eventNo: Int): String = when (eventNo) {
        1001 -> "冷启动"
        1002 -> "热启动"
        1101 -> "退后台"
        1201 -> "Crash恢复"
        2001 -> "页面曝光"
        2101 -> "点击"
        2201 -> "区块曝光"
        2301 -> "滚动深度"
        2401 -> "输入"
        7101 -> "页面渲染"
        7201 -> "模块异常"
        7301 -> "内存告警"
        7001 -> "网络成功"
        7002 -> "网络失败"
        else -> "自定义"
    }

    /**
     * Length limit per chunk for splitForWechat. It is counted in UTF-16 chars, so each Chinese
     * character counts as one.
     */
    private const val SHARE_CHUNK_MAX_LENGTH: Int = 1800
}
