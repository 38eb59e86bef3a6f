/*
 * Outcome of a requested state change: Accepted holds the new state, Rejected holds a state plus
 * its failure.
 */
package com.evvevik.resourcesdk.api.model

sealed class ResourceStateTransition<out S> {
    data class Accepted<out S>(
        val state: S,
    ) : ResourceStateTransition<S>()

    data class Rejected<out S>(
        val state: S,
        val failure: ResourceFailure,
    ) : ResourceStateTransition<S>()
}
