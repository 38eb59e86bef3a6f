/*
 * Persists at most one pending crash payload as a single row of an SQLite table with a fixed id.
 * Each call opens the database through openDatabase, which also creates the table if it is absent,
 * and closes it when done. lock serializes the calls made on this instance.
 */
package com.lanvoria.monorepo.framework.track.adapter

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import java.io.File

/**
 * SQLite-backed [TrackCrashStore]。
 *
 * 默认使用表 `track_crash_state`（id=pending_crash）保存待上报的 crash。
 *
 * 线程安全：每次操作独立开关连接，通过 synchronized 串行化。
 */
internal class SQLiteTrackCrashStore(
    private val databaseFile: File,
    private val tableName: String = "track_crash_state",
    private val codec: TrackEventCodec = DefaultTrackEventCodec(),
) : TrackCrashStore {
    private val lock = Any()

    override fun mark(payload: CrashPayload) {
        synchronized(lock) {
            openDatabase().use { db ->
                val now = System.currentTimeMillis()
                // CONFLICT_REPLACE overwrites any earlier row with the same id, so a new mark
                // replaces an unconsumed crash.
                db.insertWithOnConflict(
                    tableName,
                    null,
                    ContentValues().apply {
                        put("id", PENDING_CRASH_ID)
                        put("payload", codec.encodeCrash(payload))
                        // created_at records the payload's crash time, and updated_at records the
                        // moment of writing.
                        put("created_at", payload.crashedAtMillis)
                        put("updated_at", now)
                    },
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
        }
    }

    override fun consume(): CrashPayload? {
        return synchronized(lock) {
            openDatabase().use { db ->
                val payload = db.query(
                    tableName,
                    arrayOf("payload"),
                    "id = ?",
                    arrayOf(PENDING_CRASH_ID),
                    null,
                    null,
                    null,
                    "1"
                ).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        null
                    } else {
                        // The row is deleted only after decodeCrash returns; if decoding throws,
                        // the delete is not reached and the row stays.
                        codec.decodeCrash(cursor.getString(0)).also {
                            db.delete(tableName, "id = ?", arrayOf(PENDING_CRASH_ID))
                        }
                    }
                }
                payload
            }
        }
    }

    /**
     * Deletes every row in the table, not just the one with the pending crash id.
     */
    override fun clear() {
        synchronized(lock) {
            openDatabase().use { db ->
                db.delete(tableName, null, null)
            }
        }
    }

    private fun openDatabase(): SQLiteDatabase {
        // Creates missing parent directories so the file can be opened on first use.
        databaseFile.parentFile?.mkdirs()
        return SQLiteDatabase.openOrCreateDatabase(databaseFile, null).apply {
            // Runs on every open; the table name is placed into the SQL text directly, and IF NOT
            // EXISTS makes the statement do nothing once the table exists.
            execSQL(
                """
                CREATE TABLE IF NOT EXISTS $tableName (
                    id TEXT PRIMARY KEY,
                    payload TEXT NOT NULL,
                    created_at INTEGER NOT NULL,
                    updated_at INTEGER NOT NULL
                )
                """.trimIndent()
            )
        }
    }

    private companion object {
        const val PENDING_CRASH_ID = "pending_crash"
    }
}
