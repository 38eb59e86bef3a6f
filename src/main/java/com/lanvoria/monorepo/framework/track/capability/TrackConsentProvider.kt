/*
 * Reports whether tracking is allowed and returns an event with the given keys redacted.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

interface TrackConsentProvider {
    fun hasTrackConsent(): Boolean
    fun redact(event: TrackedEvent, redactedKeys: Set<String>): TrackedEvent
}
