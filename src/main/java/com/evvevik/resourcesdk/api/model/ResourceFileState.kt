/*
 * Enumerates resource file lifecycle states; ResourceFileStateMachine defines which moves between
 * them are allowed.
 */
package com.evvevik.resourcesdk.api.model

enum class ResourceFileState {
    UNKNOWN,
    PENDING,
    WAITING_NETWORK,
    DOWNLOADING,
    VERIFYING,
    READY,
    STALE,
    FAILED,
    DISABLED,
}
