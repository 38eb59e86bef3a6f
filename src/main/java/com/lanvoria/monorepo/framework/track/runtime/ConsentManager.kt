/*
 * Decides whether an event may be tracked, and redacts events, using the capability provider's
 * consent provider and the configuration's redacted keys.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

class ConsentManager(
    private val capabilityProvider: TrackCapabilityProvider,
    private val configuration: TrackConfiguration,
) {
    fun allowTracking(options: TrackOptions): Boolean {
        // The per-call override wins: when allowWhenConsentDenied is true, the short-circuiting ||
        // never asks the consent provider.
        return options.allowWhenConsentDenied || capabilityProvider.consentProvider.hasTrackConsent()
    }

    fun redact(event: TrackedEvent): TrackedEvent {
        return capabilityProvider.consentProvider.redact(event, configuration.redactedKeys)
    }
}
