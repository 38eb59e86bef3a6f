/*
 * States of a config sync, as held by ConfigCenterSyncTracker.
 */
package com.evvevik.common.config

enum class ConfigCenterState {
    IDLE,
    FETCHING,
    FAILED,
    MISMATCH
}
