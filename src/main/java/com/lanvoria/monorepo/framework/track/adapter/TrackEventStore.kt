/*
 * Builds the default event store on a single SQLite database file. A regular queue table, an
 * immediate queue table and a crash store all share that file and one codec. The memory capacity
 * and the overflow drop count come from the same config.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.capability.TrackStorageDirectoryProvider
import com.lanvoria.monorepo.framework.track.contract.EventStoreConfig
import java.io.File

fun defaultFileBackedEventStore(
    storageDirectoryProvider: TrackStorageDirectoryProvider,
    eventStoreConfig: EventStoreConfig = EventStoreConfig(),
): DefaultTrackEventStore {
    // The path is root/frameworkTrack/framework_track.db. The two disk stores differ only by table
    // name, so each gets the same event-count and byte caps.
    val dbFile = File(File(storageDirectoryProvider.rootDirectory(), "frameworkTrack"), "framework_track.db")
    val codec = DefaultTrackEventCodec()
    return DefaultTrackEventStore(
        diskStore = SQLiteTrackDiskStore(
            databaseFile = dbFile,
            tableName = "track_event_queue",
            codec = codec,
            maxEventCount = eventStoreConfig.diskCapacity,
            maxBytes = eventStoreConfig.diskMaxBytes,
        ),
        crashStore = SQLiteTrackCrashStore(
            databaseFile = dbFile,
            codec = codec,
        ),
        immediateStore = SQLiteTrackDiskStore(
            databaseFile = dbFile,
            tableName = "track_immediate_queue",
            codec = codec,
            maxEventCount = eventStoreConfig.diskCapacity,
            maxBytes = eventStoreConfig.diskMaxBytes,
        ),
        memoryCapacity = eventStoreConfig.memoryCapacity,
        overflowCount = eventStoreConfig.memoryOverflowDrop,
    )
}
