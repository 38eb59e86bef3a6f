/*
 * Builds the rejected outcome for a disallowed state change, keeping the current state and a
 * failure coded STATE_TRANSITION_REJECTED.
 */
package com.evvevik.resourcesdk.api.model

internal fun <S> rejectedTransition(
    current: S,
    target: S,
): ResourceStateTransition.Rejected<S> =
    ResourceStateTransition.Rejected(
        state = current,
        failure = ResourceFailure(
            code = ResourceErrorCode.STATE_TRANSITION_REJECTED,
            message = "Resource state transition from '$current' to '$target' is not allowed.",
        ),
    )
