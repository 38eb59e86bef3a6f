/*
 * Persists tracking event envelopes in one SQLite table, one row per client UUID, with each row's
 * payload holding the event encoded by the codec as a one-element list. Each operation that
 * touches the database takes the instance lock, opens the database (creating the table and index
 * if absent), does its work and closes it, so calls never share a connection. Append and overwrite
 * enforce the event-count and byte caps. Load returns only pending rows whose retry and lock times
 * have passed, oldest created_at first.
 */
package com.lanvoria.monorepo.framework.track.adapter

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * maxEventCount and maxBytes default to their type maxima, which leaves storage effectively
 * uncapped.
 */
class SQLiteTrackDiskStore(
    private val databaseFile: File,
    private val tableName: String,
    private val codec: TrackEventCodec = DefaultTrackEventCodec(),
    private val maxEventCount: Int = Int.MAX_VALUE,
    private val maxBytes: Long = Long.MAX_VALUE,
) : TrackDiskStore {
    /**
     * Serializes the operations of this instance; a second instance over the same file has its own
     * lock.
     */
    private val lock = Any()

    override fun load(): List<EventEnvelope> = synchronized(lock) {
        openDatabase().use { database ->
            database.query(
                tableName,
                arrayOf("payload", "retry_count"),
                "status = ? AND next_retry_at <= ? AND locked_until <= ?",
                arrayOf("pending", nowMillis().toString(), nowMillis().toString()),
                null,
                null,
                "created_at ASC",
            ).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) {
                        val payload = cursor.getString(0)
                        val retryCount = cursor.getInt(1)
                        // Insert stores each event as a one-element list, so only the first
                        // decoded envelope is used; rows that decode to nothing are skipped and
                        // stay in the table. The retry_count column then overrides any count
                        // carried in the payload.
                        val envelope = codec.decodeEvents(payload).firstOrNull() ?: continue
                        add(envelope.copy(retryCount = retryCount))
                    }
                }
            }
        }
    }

    /**
     * Counts every pending row without load's retry and lock time filters, so the result can be
     * larger than load().size.
     */
    override fun count(): Int = synchronized(lock) {
        openDatabase().use { database ->
            database.rawQuery("SELECT COUNT(*) FROM $tableName WHERE status = ?", arrayOf("pending")).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        }
    }

    override fun overwrite(events: List<EventEnvelope>) {
        synchronized(lock) {
            openDatabase().use { database ->
                database.beginTransaction()
                try {
                    // Deletes every row, pending or not, before inserting; because this runs
                    // inside the transaction, a failure leaves the old rows in place. An empty
                    // list just empties the table.
                    database.delete(tableName, null, null)
                    events.trimToCapacity().forEach { event ->
                        database.insert(event)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    override fun append(events: List<EventEnvelope>) {
        if (events.isEmpty()) {
            return
        }
        synchronized(lock) {
            openDatabase().use { database ->
                database.beginTransaction()
                try {
                    events.forEach { event ->
                        database.insert(event)
                    }
                    // Trimming runs inside the same transaction, so the caps hold before the new
                    // rows are committed.
                    database.trimDatabase()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    override fun remove(events: List<EventEnvelope>) {
        if (events.isEmpty()) {
            return
        }
        synchronized(lock) {
            openDatabase().use { database ->
                database.beginTransaction()
                try {
                    // Matches by client UUID only; UUIDs not in the table delete nothing.
                    events.forEach { event ->
                        database.delete(tableName, "client_uuid = ?", arrayOf(event.event.clientUuid))
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    override fun clear() {
        synchronized(lock) {
            openDatabase().use { database ->
                database.delete(tableName, null, null)
            }
        }
    }

    private fun List<EventEnvelope>.trimToCapacity(): List<EventEnvelope> {
        if (isEmpty()) {
            return emptyList()
        }
        // Keeps the last maxEventCount entries, e.g. five events with a cap of three keep the last
        // three; a non-positive cap keeps none.
        var events = if (maxEventCount > 0) takeLast(maxEventCount) else emptyList()
        if (maxBytes <= 0L) {
            return emptyList()
        }
        // Drop the oldest events until the encoded payload fits into maxBytes.
        var raw = codec.encodeEvents(events)
        // Drops one entry from the front per pass and re-encodes the whole list until its UTF-8
        // size fits, so this costs one encoding per dropped event.
        while (events.isNotEmpty() && raw.toByteArray(Charsets.UTF_8).size > maxBytes) {
            events = events.drop(1)
            raw = codec.encodeEvents(events)
        }
        return events
    }

    private fun openDatabase(): SQLiteDatabase {
        // Creates the parent directory first so the database file can be created in a new folder.
        databaseFile.parentFile?.mkdirs()
        return SQLiteDatabase.openOrCreateDatabase(databaseFile, null).also { database ->
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS $tableName (
                    client_uuid TEXT PRIMARY KEY,
                    event_no INTEGER NOT NULL,
                    payload TEXT NOT NULL,
                    retry_count INTEGER NOT NULL DEFAULT 0,
                    status TEXT NOT NULL DEFAULT 'pending',
                    created_at INTEGER NOT NULL,
                    updated_at INTEGER NOT NULL,
                    next_retry_at INTEGER NOT NULL DEFAULT 0,
                    locked_until INTEGER NOT NULL DEFAULT 0,
                    last_error TEXT
                )
                """.trimIndent()
            )
            // The index columns match load's pending filter and its created_at order.
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_${tableName}_pending ON $tableName(status, next_retry_at, locked_until, created_at)")
        }
    }

    private fun SQLiteDatabase.insert(event: EventEnvelope) {
        val now = nowMillis()
        val values = ContentValues().apply {
            put("client_uuid", event.event.clientUuid)
            put("event_no", event.event.eventNo)
            put("payload", codec.encodeEvents(listOf(event)))
            put("retry_count", event.retryCount)
            put("status", "pending")
            // created_at takes the event's local time, so load order and trimming follow event
            // time rather than insert time.
            put("created_at", event.event.eventLocalTime)
            put("updated_at", now)
            // Zero retry and lock times make a new row eligible for load at once.
            put("next_retry_at", 0L)
            put("locked_until", 0L)
            putNull("last_error")
        }
        // A row with an existing client UUID is replaced, which also resets its status and retry
        // schedule.
        insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun SQLiteDatabase.trimDatabase() {
        if (maxEventCount > 0) {
            // Keeps the maxEventCount rows with the latest created_at; here a non-positive cap
            // means no count trimming at all.
            execSQL(
                """
                DELETE FROM $tableName
                WHERE client_uuid NOT IN (
                    SELECT client_uuid
                    FROM $tableName
                    ORDER BY created_at DESC
                    LIMIT ?
                )
                """.trimIndent(),
                arrayOf<Any>(maxEventCount),
            )
        }
        // A non-positive byte cap removes every row, including the ones just inserted.
        if (maxBytes <= 0L) {
            delete(tableName, null, null)
            return
        }
        // Keep the newest rows whose payloads fit into maxBytes; collect the rest for deletion.
        var totalBytes = 0L
        val ids = mutableListOf<String>()
        query(
            tableName,
            arrayOf("client_uuid", "payload"),
            null,
            null,
            null,
            null,
            "created_at DESC",
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val clientUuid = cursor.getString(0)
                val payloadBytes = cursor.getString(1).toByteArray(Charsets.UTF_8).size.toLong()
                totalBytes += payloadBytes
                // Totals run newest first and only grow, so once the cap is passed every older row
                // is marked; e.g. a cap of 100 with payloads of 40, 50 and 30 bytes deletes only
                // the 30-byte row.
                if (totalBytes > maxBytes) {
                    ids += clientUuid
                }
            }
        }
        ids.forEach { clientUuid ->
            delete(tableName, "client_uuid = ?", arrayOf(clientUuid))
        }
    }

    private fun nowMillis(): Long = System.currentTimeMillis()
}
