/*
 * Reports scroll-depth milestones at 25, 50, 75 and 100 percent, each once per hot session id
 * until clear is called.
 */
package com.lanvoria.monorepo.framework.track.runtime

class TrackScrollDepthTracker {
    private val thresholds = listOf(25, 50, 75, 100)
    private val seenKeys = linkedSetOf<String>()

    fun nextThreshold(hotSessionId: String, depthPercent: Int): Int? {
        // Returns only the lowest threshold not yet reported. A jump from 0 to 80 gives 25 now,
        // and later calls at 80 give 50, then 75, then null.
        return thresholds.firstOrNull { threshold ->
            depthPercent >= threshold && seenKeys.add("$hotSessionId:$threshold")
        }
    }

    fun clear() {
        seenKeys.clear()
    }
}
