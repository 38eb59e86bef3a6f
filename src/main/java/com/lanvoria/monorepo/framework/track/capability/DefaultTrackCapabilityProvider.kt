/*
 * Bundles the default track capabilities, each of which can be overridden; only deviceInfoProvider
 * has no default and must be passed in. The defaults keep the event store under the JVM temp
 * directory, send through DebugTransport, log nothing, pass every event through unchanged and
 * block the thread for delays.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.adapter.DebugTransport
import com.lanvoria.monorepo.framework.track.adapter.defaultFileBackedEventStore
import java.util.UUID

class DefaultTrackCapabilityProvider(
    override val userProvider: TrackUserProvider = TrackUserProvider { null },
    override val deviceInfoProvider: TrackDeviceInfoProvider,
    override val consentProvider: TrackConsentProvider = DefaultTrackConsentProvider(),
    override val routeContextProvider: TrackRouteContextProvider = TrackRouteContextProvider { null },
    override val eventStore: TrackEventStore = defaultFileBackedEventStore(
        TrackStorageDirectoryProvider {
            // Falls back to the working directory when the property is absent.
            System.getProperty("java.io.tmpdir") ?: "."
        },
    ),
    override val transport: TrackTransport = DebugTransport(),
    override val logger: TrackLogger = TrackLogger { },
    override val clock: TrackClock = TrackClock { System.currentTimeMillis() },
    override val uuidGenerator: TrackUuidGenerator = TrackUuidGenerator { UUID.randomUUID().toString() },
    override val eventFilter: TrackEventFilter = TrackEventFilter { it },
    override val delayExecutor: TrackDelayExecutor = TrackDelayExecutor { delayMillis ->
        if (delayMillis > 0) {
            // Delays of zero or less return at once without sleeping.
            Thread.sleep(delayMillis)
        }
    },
    override val storageDirectoryProvider: TrackStorageDirectoryProvider = TrackStorageDirectoryProvider {
        System.getProperty("java.io.tmpdir") ?: "."
    },
) : TrackCapabilityProvider
