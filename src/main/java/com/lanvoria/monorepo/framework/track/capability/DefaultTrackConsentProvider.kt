/*
 * Always grants consent and masks the values of listed extras keys, returning a copy with every
 * other field kept.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

class DefaultTrackConsentProvider : TrackConsentProvider {
    override fun hasTrackConsent() = true

    override fun redact(event: TrackedEvent, redactedKeys: Set<String>): TrackedEvent {
        // An empty key set returns the same instance, not a copy.
        if (redactedKeys.isEmpty()) return event
        val redactedExtras = event.args.extras.mapValues { (key, value) ->
            if (key in redactedKeys) "***" else value
        }.toMutableMap()
        return event.copy(args = event.args.copy(extras = redactedExtras))
    }
}
