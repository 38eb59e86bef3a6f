/*
 * Tracks the sync state and moves it only along the edges listed in SYNC_TRANSITIONS, returning
 * Accepted or Rejected instead of throwing. Both methods are synchronized on the instance, so a
 * read never sees a half-done check-then-set.
 */
package com.evvevik.resourcesdk.api.model

class ResourceSyncStateMachine(
    initialState: ResourceSyncState = ResourceSyncState.IDLE,
) {
    private var state = initialState

    @Synchronized
    fun currentState(): ResourceSyncState = state

    @Synchronized
    fun transitionTo(
        target: ResourceSyncState,
    ): ResourceStateTransition<ResourceSyncState> {
        // getValue cannot throw here because the map has an entry for each of the four states.
        val allowedTargets = SYNC_TRANSITIONS.getValue(state)
        // Self-transitions are rejected too: IDLE to IDLE fails because IDLE's set holds only
        // SYNCING.
        if (target !in allowedTargets) {
            return rejectedTransition(state, target)
        }

        state = target
        return ResourceStateTransition.Accepted(state)
    }

    private companion object {
        val SYNC_TRANSITIONS = mapOf(
            ResourceSyncState.IDLE to setOf(
                ResourceSyncState.SYNCING,
            ),
            ResourceSyncState.SYNCING to setOf(
                ResourceSyncState.IDLE,
                ResourceSyncState.FAILED,
                ResourceSyncState.VERSION_MISMATCH,
            ),
            ResourceSyncState.FAILED to setOf(
                ResourceSyncState.SYNCING,
                ResourceSyncState.IDLE,
            ),
            ResourceSyncState.VERSION_MISMATCH to setOf(
                ResourceSyncState.SYNCING,
                ResourceSyncState.FAILED,
            ),
        )
    }
}
