/*
 * Builds an IdentityState by merging a user with device details from the capability provider,
 * fetching a fresh device snapshot on every call.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

class IdentityManager(
    private val capabilityProvider: TrackCapabilityProvider,
) {
    fun snapshot(currentUser: UserSnapshot?): IdentityState {
        // The device snapshot is read once, so every device field in the result comes from the
        // same snapshot.
        val deviceSnapshot = capabilityProvider.deviceInfoProvider.deviceSnapshot()
        // A non-null currentUser takes precedence; only null falls back to the user provider's
        // current user.
        return IdentityState(
            user = currentUser ?: capabilityProvider.userProvider.currentUser(),
            osId = deviceSnapshot.osId,
            installId = deviceSnapshot.installId,
            appVersion = deviceSnapshot.appVersion,
            os = deviceSnapshot.os,
            osVersion = deviceSnapshot.osVersion,
            locale = deviceSnapshot.locale,
            terminal = deviceSnapshot.terminal,
            channel = deviceSnapshot.channel,
            appVersionDetail = deviceSnapshot.appVersionDetail,
        )
    }
}
