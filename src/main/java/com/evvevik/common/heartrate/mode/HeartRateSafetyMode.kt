/*
 * Names the two heart-rate safety behaviours the resolver can choose between.
 */
package com.evvevik.common.heartrate.mode

enum class HeartRateSafetyMode {
    LEGACY_WARNING,
    NEW_PROTECTION,
}
