/*
 * Turns tracked events and crash payloads into plain text and back. Events are written one per
 * line as tab-separated columns; the args column nests pipe-separated parts, and its extras part
 * nests comma-separated key:value pairs. Each value is UTF-8 text written as URL-safe Base64
 * without wrapping, and null is written as ~. None of these separators, and not ~, occur in that
 * alphabet, so no value can break the layout. Decoding tells older, shorter layouts apart by their
 * part counts and drops lines it cannot use.
 */
package com.lanvoria.monorepo.framework.track.adapter

import android.util.Base64
import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

class DefaultTrackEventCodec : TrackEventCodec {
    /**
     * Joins one encoded line per envelope with newlines; an empty list gives an empty string.
     */
    override fun encodeEvents(events: List<EventEnvelope>): String = events.joinToString("\n") { envelope ->
        encodeEventEnvelope(envelope)
    }

    /**
     * Blank lines are skipped and any line that decodes to null is dropped, so one damaged line
     * loses only its own event.
     */
    override fun decodeEvents(raw: String): List<EventEnvelope> =
        raw.lineSequence()
            .filter { it.isNotBlank() }
            .mapNotNull { line -> decodeEventEnvelope(line) }
            .toList()

    /**
     * Writes five tab-separated columns in the fixed order that decodeCrash reads by index, with
     * the time as a decimal string.
     */
    override fun encodeCrash(payload: CrashPayload): String = listOf(
        encodeValue(payload.coldSessionId),
        encodeValue(payload.lastPageId),
        encodeValue(payload.message),
        encodeValue(payload.stackSummary),
        encodeValue(payload.crashedAtMillis.toString())
    ).joinToString("\t")

    override fun decodeCrash(raw: String): CrashPayload? {
        val parts = raw.split('\t')
        // Fewer than five columns gives null and extra columns are ignored; a missing session id
        // becomes empty and an unreadable time becomes 0.
        if (parts.size < 5) return null
        return CrashPayload(
            coldSessionId = decodeValue(parts[0]).orEmpty(),
            lastPageId = decodeValue(parts[1]),
            message = decodeValue(parts[2]),
            stackSummary = decodeValue(parts[3]),
            crashedAtMillis = decodeValue(parts[4])?.toLongOrNull() ?: 0L
        )
    }

    /**
     * Encodes every event of the batch, using the batch attempt as its retry count.
     */
    override fun encodeBatch(batch: EventBatch): String =
        encodeEvents(batch.events.map { EventEnvelope(event = it, retryCount = batch.attempt) })

    /**
     * Writes 20 columns: column 6 is always null, args sit at 16 and the retry count at 17,
     * followed by channel and appVersionDetail, which is the extended layout that
     * decodeEventEnvelope expects.
     */
    private fun encodeEventEnvelope(envelope: EventEnvelope): String {
        val event = envelope.event
        return listOf(
            encodeValue(event.eventNo.toString()),
            encodeValue(event.clientUuid),
            encodeValue(event.eventLocalTime.toString()),
            encodeValue(event.userId),
            encodeValue(event.osId),
            encodeValue(event.installId),
            encodeValue(null),
            encodeValue(event.coldSessionId),
            encodeValue(event.hotSessionId),
            encodeValue(event.actionSessionId),
            encodeValue(event.appVersion),
            encodeValue(event.os),
            encodeValue(event.osVersion),
            encodeValue(event.locale),
            encodeValue(event.terminal),
            encodeValue(event.sdkVersion),
            encodeArgs(event.args),
            encodeValue(envelope.retryCount.toString()),
            encodeValue(event.channel),
            encodeValue(event.appVersionDetail)
        ).joinToString("\t")
    }

    private fun decodeEventEnvelope(raw: String): EventEnvelope? {
        val parts = raw.split('\t')
        if (parts.size < 17) return null
        // With 18 or more columns, terminal is at 14, sdkVersion at 15, args at 16 and retry at
        // 17. With exactly 17, sdkVersion is at 14, args at 15 and retry at 16, and there is no
        // terminal column.
        val hasExtendedTrackFields = parts.size >= 18
        val argsIndex = if (hasExtendedTrackFields) 16 else 15
        val args = decodeArgs(parts[argsIndex])
        val clientUuid = decodeValue(parts[1]).orEmpty()
        // A blank or undecodable action session id is built from the uuid, so uuid abc gives
        // as_legacy_abc.
        val actionSessionId = decodeValue(parts[9]).orEmpty().ifBlank { "as_legacy_$clientUuid" }
        // An eventNo that is missing or not an integer makes the whole line return null, and
        // column 6 is never read. When no terminal is decoded, it comes from args part 11 if args
        // has 13 or more parts. Absent channel or detail columns give null.
        val event = TrackedEvent(
            eventNo = decodeValue(parts[0])?.toIntOrNull() ?: return null,
            clientUuid = clientUuid,
            eventLocalTime = decodeValue(parts[2])?.toLongOrNull() ?: 0L,
            userId = decodeValue(parts[3]),
            osId = decodeValue(parts[4]).orEmpty(),
            installId = decodeValue(parts[5]).orEmpty(),
            coldSessionId = decodeValue(parts[7]).orEmpty(),
            hotSessionId = decodeValue(parts[8]).orEmpty(),
            actionSessionId = actionSessionId,
            appVersion = decodeValue(parts[10]).orEmpty(),
            os = decodeValue(parts[11]).orEmpty(),
            osVersion = decodeValue(parts[12]).orEmpty(),
            locale = decodeValue(parts[13]).orEmpty(),
            terminal = (if (hasExtendedTrackFields) decodeValue(parts[14]) else null)
                ?: decodeLegacyArgsTerminal(parts[argsIndex]),
            sdkVersion = decodeValue(parts[if (hasExtendedTrackFields) 15 else 14]).orEmpty(),
            args = args,
            channel = parts.getOrNull(18)?.let(::decodeValue),
            appVersionDetail = parts.getOrNull(19)?.let(::decodeValue)
        )
        // A retry count that is missing or not an integer defaults to 0.
        return EventEnvelope(
            event = event,
            retryCount = decodeValue(parts[if (hasExtendedTrackFields) 17 else 16])?.toIntOrNull() ?: 0
        )
    }

    /**
     * Writes 14 pipe-separated parts, with extras at 11 and the page fields at 12 and 13;
     * decodeArgs reads this layout whenever it sees 14 or more parts.
     */
    private fun encodeArgs(args: TrackArgs): String = listOf(
        encodeValue(args.spm),
        encodeValue(args.lastSpm),
        encodeValue(args.route),
        encodeValue(args.isBack?.toString()),
        encodeValue(args.durationMillis?.toString()),
        encodeValue(args.action),
        encodeValue(args.biz),
        encodeValue(args.from),
        encodeValue(args.pushId),
        encodeValue(args.referrer),
        encodeValue(args.campaign),
        encodeMap(args.extras),
        encodeValue(args.pageId),
        encodeValue(args.pageTitle)
    ).joinToString("|")

    private fun decodeArgs(raw: String): TrackArgs {
        val parts = raw.split('|')
        // 13 fields is the legacy layout with the terminal at index 11 and extras at index 12
        val extrasIndex = if (parts.size == 13) 12 else 11
        // Page fields are read only from 14 or more parts, since with 13 parts part 12 holds
        // extras. With 12 parts, extras come from 11. Missing parts give null, and isBack accepts
        // only exactly true or false.
        val hasPageFields = parts.size >= 14
        return TrackArgs(
            spm = parts.getOrNull(0)?.let(::decodeValue),
            lastSpm = parts.getOrNull(1)?.let(::decodeValue),
            route = parts.getOrNull(2)?.let(::decodeValue),
            isBack = parts.getOrNull(3)?.let(::decodeValue)?.toBooleanStrictOrNull(),
            durationMillis = parts.getOrNull(4)?.let(::decodeValue)?.toLongOrNull(),
            action = parts.getOrNull(5)?.let(::decodeValue),
            biz = parts.getOrNull(6)?.let(::decodeValue),
            from = parts.getOrNull(7)?.let(::decodeValue),
            pushId = parts.getOrNull(8)?.let(::decodeValue),
            referrer = parts.getOrNull(9)?.let(::decodeValue),
            campaign = parts.getOrNull(10)?.let(::decodeValue),
            extras = parts.getOrNull(extrasIndex)?.let(::decodeMap).orEmpty().toMutableMap(),
            pageId = if (hasPageFields) parts.getOrNull(12)?.let(::decodeValue) else null,
            pageTitle = if (hasPageFields) parts.getOrNull(13)?.let(::decodeValue) else null
        )
    }

    /**
     * Args with 13 or more parts carry the terminal at part 11; shorter args give null.
     */
    private fun decodeLegacyArgsTerminal(raw: String): String? {
        val parts = raw.split('|')
        if (parts.size < 13) return null
        return parts.getOrNull(11)?.let(::decodeValue)
    }

    /**
     * Each entry becomes key:value with both sides encoded, and entries are joined by commas; an
     * empty map becomes an empty string, which decodeMap reads back as empty.
     */
    private fun encodeMap(source: Map<String, String>): String = if (source.isEmpty()) {
        ""
    } else {
        source.entries.joinToString(",") { (key, value) ->
            "${encodeValue(key)}:${encodeValue(value)}"
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun decodeMap(raw: String): Map<String, String> {
        if (raw.isBlank()) return emptyMap()
        // a value that fails to decode is kept as null
        return raw.split(',').mapNotNull { pair ->
            val index = pair.indexOf(':')
            // Pairs with no colon, or with nothing before it, are skipped. A key that fails to
            // decode becomes empty, and toMap keeps the last of any duplicate keys.
            if (index <= 0) return@mapNotNull null
            decodeValue(pair.substring(0, index)).orEmpty() to
                decodeValue(pair.substring(index + 1))
        }.toMap() as Map<String, String>
    }

    /**
     * Null is written as ~, which Base64 output never contains, while ab encodes to YWI=. NO_WRAP
     * keeps newlines, the event separator, out of the result.
     */
    private fun encodeValue(value: String?): String = if (value == null) {
        "~"
    } else {
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * ~ gives null, and text that is not valid Base64 also gives null instead of throwing.
     */
    private fun decodeValue(value: String): String? = when {
        value == "~" -> null
        else -> runCatching {
            String(
                Base64.decode(
                    value,
                    Base64.URL_SAFE or Base64.NO_WRAP
                ),
                Charsets.UTF_8
            )
        }.getOrNull()
    }
}
