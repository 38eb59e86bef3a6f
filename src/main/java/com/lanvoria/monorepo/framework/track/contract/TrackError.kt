/*
 * A closed set of singleton failure kinds, so a `when` over TrackError can be exhaustive without
 * an else branch.
 */
package com.lanvoria.monorepo.framework.track.contract

/**
 * Errors produced by Track SDK.
 */
sealed class TrackError {
    object StorageOverflow : TrackError()
    object TransportFailure : TrackError()
    object SerializationFailure : TrackError()
    object ConsentDenied : TrackError()
    object InvalidEvent : TrackError()
    object Unknown : TrackError()
}
