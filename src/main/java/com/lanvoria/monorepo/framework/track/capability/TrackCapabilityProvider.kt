/*
 * Gathers every dependency the tracking framework takes from its host into one interface: clock,
 * IDs, storage, transport, consent, filtering and logging.
 */
package com.lanvoria.monorepo.framework.track.capability

interface TrackCapabilityProvider {
    val userProvider: TrackUserProvider
    val deviceInfoProvider: TrackDeviceInfoProvider
    val consentProvider: TrackConsentProvider
    val routeContextProvider: TrackRouteContextProvider
    val eventStore: TrackEventStore
    val transport: TrackTransport
    val logger: TrackLogger
    val clock: TrackClock
    val uuidGenerator: TrackUuidGenerator
    val eventFilter: TrackEventFilter
    val delayExecutor: TrackDelayExecutor
    val storageDirectoryProvider: TrackStorageDirectoryProvider
}
