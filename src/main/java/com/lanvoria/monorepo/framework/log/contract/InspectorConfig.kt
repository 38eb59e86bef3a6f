package com.lanvoria.monorepo.framework.log.contract

import kotlin.math.max

data class InspectorConfig(
    val enabled: Boolean = false,
    val ringCapacity: Int = DEFAULT_RING_CAPACITY
) {
    companion object {
        const val DEFAULT_RING_CAPACITY = 500
        const val MIN_RING_CAPACITY = 50

        /** Raises a requested ring capacity to at least [MIN_RING_CAPACITY]. */
        fun validatedCapacity(raw: Int): Int = max(raw, MIN_RING_CAPACITY)
    }
}
