/*
 * Tracks one resource file's state and lets it change only along the edges listed in
 * FILE_TRANSITIONS. Both methods synchronize on the instance, so a check-and-update in
 * transitionTo cannot interleave with another call. A normal download from UNKNOWN runs PENDING,
 * DOWNLOADING, VERIFYING, READY.
 */
package com.evvevik.resourcesdk.api.model

class ResourceFileStateMachine(
    initialState: ResourceFileState = ResourceFileState.UNKNOWN,
) {
    private var state: ResourceFileState = initialState

    @Synchronized
    fun currentState(): ResourceFileState = state

    @Synchronized
    fun transitionTo(target: ResourceFileState): ResourceStateTransition<ResourceFileState> {
        // getValue cannot fail, because every enum value has an entry; asking for the current
        // state is rejected, since no state lists itself as a target.
        return if (target in FILE_TRANSITIONS.getValue(state)) {
            state = target
            ResourceStateTransition.Accepted(target)
        } else {
            // The stored state stays unchanged on rejection.
            rejectedTransition(state, target)
        }
    }

    private companion object {
        /**
         * Every state except DISABLED can move to DISABLED, and DISABLED can only go to PENDING.
         * No state leads back to UNKNOWN, and READY must pass through STALE before another
         * download.
         */
        val FILE_TRANSITIONS: Map<ResourceFileState, Set<ResourceFileState>> = mapOf(
            ResourceFileState.UNKNOWN to setOf(ResourceFileState.PENDING, ResourceFileState.DISABLED),
            ResourceFileState.PENDING to setOf(
                ResourceFileState.WAITING_NETWORK,
                ResourceFileState.DOWNLOADING,
                ResourceFileState.FAILED,
                ResourceFileState.DISABLED,
            ),
            ResourceFileState.WAITING_NETWORK to setOf(
                ResourceFileState.DOWNLOADING,
                ResourceFileState.FAILED,
                ResourceFileState.DISABLED,
            ),
            ResourceFileState.DOWNLOADING to setOf(
                ResourceFileState.VERIFYING,
                ResourceFileState.FAILED,
                ResourceFileState.DISABLED,
            ),
            ResourceFileState.VERIFYING to setOf(
                ResourceFileState.READY,
                ResourceFileState.FAILED,
                ResourceFileState.DISABLED,
            ),
            ResourceFileState.READY to setOf(ResourceFileState.STALE, ResourceFileState.DISABLED),
            ResourceFileState.STALE to setOf(
                ResourceFileState.PENDING,
                ResourceFileState.DOWNLOADING,
                ResourceFileState.FAILED,
                ResourceFileState.DISABLED,
            ),
            ResourceFileState.FAILED to setOf(
                ResourceFileState.PENDING,
                ResourceFileState.DOWNLOADING,
                ResourceFileState.DISABLED,
            ),
            ResourceFileState.DISABLED to setOf(ResourceFileState.PENDING),
        )
    }
}
