/*
 * Moves up to maxCount envelopes off the front of the list. toList copies the view before removal,
 * so size 5 with maxCount 8 yields all 5.
 */
package com.lanvoria.monorepo.framework.track.adapter

fun MutableList<EventEnvelope>.takeOldest(maxCount: Int): List<EventEnvelope> {
    if (isEmpty() || maxCount <= 0) {
        return emptyList()
    }
    val safeCount = maxCount.coerceAtMost(size)
    val drained = subList(0, safeCount).toList()
    repeat(safeCount) {
        removeAt(0)
    }
    return drained
}
