/*
 * Finds the course segment that contains the elapsed time. It reports the seconds left in that
 * segment, the target percentage of the next segment, and the segments reaching into the next 60
 * seconds, re-timed relative to now. validateSegments runs first and requires the segments to be
 * ordered. build fails when the elapsed time falls in no segment, which includes gaps and times
 * past the last finish.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

object TreadmillFlatHeartCoursePreview {
    data class Result(
        val secondsToSegmentEnd: Double,
        val nextTargetHrZonePercentage: Double?,
        val futureCourse: List<TreadmillFlatHeartCourseSegment>,
    )

    fun build(
        elapsedSeconds: Double,
        segments: List<TreadmillFlatHeartCourseSegment>,
    ): Result {
        require(elapsedSeconds.isFinite() && elapsedSeconds >= 0) { "invalidCourse" }
        validateSegments(segments)
        /**
         * Start is inclusive and finish exclusive, so a time exactly on a boundary selects the
         * later segment: with [0,30) and [30,90), 30 picks index 1 with 60 seconds left.
         */
        val phaseIndex = segments.indexOfFirst { segment ->
            segment.startSeconds <= elapsedSeconds && elapsedSeconds < segment.finishSeconds
        }
        require(phaseIndex >= 0) { "invalidCourse" }

        val phase = segments[phaseIndex]
        val secondsToSegmentEnd = phase.finishSeconds - elapsedSeconds
        /**
         * The next segment is taken by list position and is null after the last one; it may begin
         * after a gap.
         */
        val nextTargetHrZonePercentage = segments.getOrNull(phaseIndex + 1)?.targetPercentage
        // Segments overlapping the next 60 seconds, shifted so that times are relative to now.
        val futureCourse = segments
            .filter { segment ->
                segment.finishSeconds > elapsedSeconds &&
                    segment.startSeconds <= elapsedSeconds + 60
            }
            .map { segment ->
                segment.copy(
                    startSeconds = segment.startSeconds - elapsedSeconds,
                    finishSeconds = segment.finishSeconds - elapsedSeconds,
                )
            }

        /**
         * futureCourse keeps the current segment with a negative start; at 40 seconds, [30,90)
         * becomes [-10,50).
         */
        return Result(secondsToSegmentEnd, nextTargetHrZonePercentage, futureCourse)
    }

    internal fun validateSegments(segments: List<TreadmillFlatHeartCourseSegment>) {
        // Negative infinity lets the first segment start at any finite time.
        var previousFinish = Double.NEGATIVE_INFINITY
        segments.forEach { segment ->
            val isValid = listOf(
                segment.startSeconds,
                segment.finishSeconds,
                segment.targetPercentage,
            ).all { it.isFinite() } &&
                segment.startSeconds < segment.finishSeconds &&
                segment.startSeconds >= previousFinish - 0.000001 &&
                segment.targetPercentage > 0 &&
                segment.targetPercentage <= 1
            require(isValid) { "invalidCourse" }
            previousFinish = segment.finishSeconds
        }
    }
}
