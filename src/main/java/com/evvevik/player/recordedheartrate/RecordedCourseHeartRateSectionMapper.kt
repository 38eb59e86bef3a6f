/*
 * Turns a recorded course plan into ordered heart-rate training sections and answers "what is
 * active now" queries over a back-to-back timeline. buildSections sorts catalogues and then their
 * links by beginTime, clamps speed, resistance and gradient to the device limits, and turns each
 * link's percent into a bpm target from a max heart rate, which hrMaxFromAge can estimate from
 * age. sectionAt and buildTargetPoints both walk the sections by adding up durationSeconds, so
 * they agree on where each section starts and ends. linkAt does the same over the raw links, using
 * sustainTime or endTime minus beginTime. The object holds no state.
 */
package com.evvevik.player.recordedheartrate

import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.utils.HeartRateZoneResolver
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.player.bean.CoursePlanBean
import kotlin.math.roundToInt

object RecordedCourseHeartRateSectionMapper {
    /**
     * Returned by hrMaxFromAge for any age of zero or below.
     */
    private const val FALLBACK_HR_MAX = 188

    /**
     * 按年龄估算最大心率（207 - 0.7×age），年龄无效时返回默认值。
     */
    fun hrMaxFromAge(age: Int): Int {
        if (age <= 0) return FALLBACK_HR_MAX
        // Age 40 gives 207 - 28 = 179. For very large ages the result rounds to zero or below, and
        // the floor keeps it at 1.
        return (207.0 - age * 0.7).roundToInt().coerceAtLeast(1)
    }

    fun buildSections(
        plan: CoursePlanBean?,
        hrMax: Int,
        deviceDetail: DeviceDetailBean?,
        equipmentId: String,
    ): List<AiHeartTrainSection> {
        if (plan == null || hrMax <= 0 || deviceDetail == null) {
            return emptyList()
        }
        // coerceIn throws when its maximum is below its minimum, so a negative device limit is
        // rejected here, before any mapping.
        if (deviceDetail.maxResistance < 0 || deviceDetail.maxSlope < 0) {
            return emptyList()
        }
        // For the same reason, an inverted speed range is rejected, but only for equipment "2",
        // which is the only kind that clamps speed.
        if (
            equipmentId == "2" &&
            deviceDetail.minSpeed > deviceDetail.maxSpeed
        ) {
            return emptyList()
        }
        val maxHeartRate = hrMax.coerceAtLeast(1)
        // Catalogues and then links are sorted by beginTime so sections come out in timeline
        // order, which sectionAt and buildTargetPoints depend on when they accumulate durations.
        return plan.courseCataloguePOS
            .sortedBy { catalogue -> catalogue.beginTime }
            .flatMap { catalogue ->
                catalogue.courseLinks
                    .sortedBy { link -> link.beginTime }
                    .map { link ->
                        val targetPercent = link.targetHeartRatePercent.toDoubleOrNull()
                            ?.takeIf { !it.isInfinite() && !it.isNaN() && it > 0.0 }
                            ?.let(HeartRateZoneResolver::normalizeToUnitPercent)
                        // 按百分比计算目标心率；缺少有效 percent 时为 0。
                        val targetHeartRate = resolveTargetHeartRateBpm(
                            percent = targetPercent,
                            hrMax = maxHeartRate,
                        )
                        // For equipment "2", maxNum 80 gives a speed band of 8.0 ± 3, so 5.0 to
                        // 11.0 before clamping; other equipment copies minNum and maxNum
                        // unchanged. Resistance and gradient both use adviseNum ± 5 within 0 to
                        // the device maximum, so adviseNum 3 with maxResistance 20 gives 0 to 8. A
                        // blank link name falls back to the catalogue name.
                        AiHeartTrainSection(
                            id = link.id,
                            catalogueId = link.catalogueId,
                            name = link.name.ifBlank { catalogue.name },
                            crux = link.crux,
                            beginTime = link.beginTime,
                            endTime = link.endTime,
                            sustainTime = link.sustainTime.coerceAtLeast(0),
                            minSpeed = when (equipmentId) {
                                "2" -> (link.maxNum / 10.0 - 3.0)
                                    .coerceIn(deviceDetail.minSpeed.toDouble(), deviceDetail.maxSpeed.toDouble())

                                else -> link.minNum
                            },
                            maxSpeed = when (equipmentId) {
                                "2" -> (link.maxNum / 10.0 + 3.0)
                                    .coerceIn(deviceDetail.minSpeed.toDouble(), deviceDetail.maxSpeed.toDouble())

                                else -> link.maxNum
                            },
                            minResistance = (link.adviseNum - 5)
                                .coerceIn(0, deviceDetail.maxResistance),
                            maxResistance = (link.adviseNum + 5)
                                .coerceIn(0, deviceDetail.maxResistance),
                            minGradient = (link.adviseNum - 5)
                                .coerceIn(0, deviceDetail.maxSlope),
                            maxGradient = (link.adviseNum + 5)
                                .coerceIn(0, deviceDetail.maxSlope),
                            targetHeartRate = targetHeartRate,
                            targetHeartRatePercent = targetPercent,
                            sort = link.position,
                        )
                    }
            }
    }

    /**
     * Returns true when the link carries no target range: for equipment "2" when maxNum is 0,
     * otherwise when both minNum and maxNum are 0.
     */
    fun requiresLessonPlan(link: CoursePlanBean.CourseCataloguePOS.CourseLink?, equipmentId: String): Boolean {
        // A missing link never asks for a lesson plan.
        if (link == null) return false
        return when (equipmentId) {
            "2" -> link.maxNum == 0.0
            else -> link.minNum == 0.0 && link.maxNum == 0.0
        }
    }

    /** Maps elapsed seconds onto the concatenated session timeline (course beginTime offsets omitted). */
    fun linkAt(elapsedSeconds: Int, plan: CoursePlanBean?): CoursePlanBean.CourseCataloguePOS.CourseLink? {
        val flat =
            plan?.courseCataloguePOS?.sortedBy { it.beginTime }?.flatMap { c ->
                c.courseLinks.sortedBy { it.beginTime }
            }
                ?: emptyList()
        var acc = 0
        for (link in flat) {
            // sustainTime wins when positive; otherwise sustainTime 0 with beginTime 30 and
            // endTime 90 gives a span of 60.
            val span = link.sustainTime.takeIf { it > 0 } ?: (link.endTime - link.beginTime).coerceAtLeast(0)
            acc += span
            // The comparison is strict, so a boundary second belongs to the next link: with spans
            // 60 and 60, elapsed 60 returns the second link.
            if (elapsedSeconds < acc) return link
        }
        // Past the total span the last link is kept; an empty or null plan gives null.
        return flat.lastOrNull()
    }

    /** Builds start and end points of each section's target heart rate along the timeline. */
    fun buildTargetPoints(sections: List<AiHeartTrainSection>): List<Triple<Int, Int, Double?>> {
        if (sections.isEmpty()) {
            return emptyList()
        }
        val points = mutableListOf<Triple<Int, Int, Double?>>()
        var accumulated = 0
        sections.forEach { section ->
            val duration = section.durationSeconds.coerceAtLeast(0)
            // Each section adds a start and an end point with the same value, so the plotted
            // target is a step line, and neighbouring sections share the boundary x.
            points += Triple(accumulated, section.targetHeartRate, section.targetHeartRatePercent)
            accumulated += duration
            points += Triple(accumulated, section.targetHeartRate, section.targetHeartRatePercent)
        }
        return points
    }

    /** Returns the planned heart-rate section that should be active at the current elapsed second. */
    fun sectionAt(elapsedSeconds: Int, sections: List<AiHeartTrainSection>): AiHeartTrainSection? {
        if (sections.isEmpty()) {
            return null
        }
        var accumulated = 0
        sections.forEach { section ->
            accumulated += section.durationSeconds.coerceAtLeast(0)
            if (elapsedSeconds < accumulated) {
                return section
            }
        }
        // Once elapsed time runs past all sections, the last one stays active.
        return sections.last()
    }

    /**
     * Null, NaN, infinite or non-positive percents give 0. Values above 1.0 are read as 0 to 100,
     * so 75 becomes 0.75; with hrMax 180 that gives 135 bpm.
     */
    fun resolveTargetHeartRateBpm(percent: Double?, hrMax: Int): Int {
        val normalizedPercent = percent
            ?.takeIf { !it.isInfinite() && !it.isNaN() && it > 0.0 }
            ?.let { ratio ->
                if (ratio > 1.0) {
                    ratio / 100.0
                } else {
                    ratio
                }
            }
            ?.coerceIn(0.0, 1.0)
        return normalizedPercent
            ?.times(hrMax.coerceAtLeast(1))
            ?.roundToInt()
            ?.coerceAtLeast(0)
            ?: 0
    }

    /**
     * Uses the age-based estimate rather than the hrMax passed to buildSections, so this value can
     * differ from section.targetHeartRate. A null section gives 0.
     */
    fun resolveSuggestedHeartRateBpm(section: AiHeartTrainSection?, age: Int): Int {
        val activeSection = section ?: return 0
        val estimatedHrMax = hrMaxFromAge(age)
        return resolveTargetHeartRateBpm(activeSection.targetHeartRatePercent, estimatedHrMax)
    }
}
