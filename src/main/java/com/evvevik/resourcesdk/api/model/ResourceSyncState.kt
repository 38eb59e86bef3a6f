/*
 * States of the sync process; the allowed moves between them are defined in
 * ResourceSyncStateMachine.
 */
package com.evvevik.resourcesdk.api.model

enum class ResourceSyncState {
    IDLE,
    SYNCING,
    FAILED,
    VERSION_MISMATCH,
}
