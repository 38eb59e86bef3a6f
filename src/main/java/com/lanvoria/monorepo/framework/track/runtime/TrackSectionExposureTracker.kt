/*
 * Deduplicates section exposure events within a page visit. beginPageVisit bumps a visit counter
 * and forgets seen keys, so the same section can be reported again on the next visit. canTrack
 * rejects exposures that are too short, then admits each distinct key once.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.SectionExposureInput

class TrackSectionExposureTracker {
    private var pageVisitSequence: Long = 0L
    private val seenKeys = linkedSetOf<String>()

    fun beginPageVisit() {
        pageVisitSequence += 1
        seenKeys.clear()
    }

    fun canTrack(hotSessionId: String, input: SectionExposureInput): Boolean {
        // Negative durations are rejected. Under 500 ms is accepted only when the business
        // declared the exposure, so 300 ms passes with businessDeclared and fails without it.
        if (input.visibleDurationMillis < 0L) return false
        if (!input.businessDeclared && input.visibleDurationMillis < 500L) return false
        // The key joins session, visit sequence, page id, element, section, index and
        // deduplication id with colons; a missing page id or deduplication id becomes an empty
        // string.
        val key = listOf(
            hotSessionId,
            pageVisitSequence.toString(),
            input.routeContext.pageId.orEmpty(),
            input.elementId,
            input.section,
            input.index,
            input.deduplicationId.orEmpty(),
        ).joinToString(":")
        // add returns false for a key already seen, so within a visit only the first call for each
        // key returns true.
        return seenKeys.add(key)
    }

    /**
     * Unlike beginPageVisit, clear leaves the visit counter unchanged.
     */
    fun clear() {
        seenKeys.clear()
    }
}
