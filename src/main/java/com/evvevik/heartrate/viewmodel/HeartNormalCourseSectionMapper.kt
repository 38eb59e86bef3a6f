/*
 * Flattens course catalogues into one ordered list of training sections. Catalogues are sorted by
 * sort, then each catalogue's links by sort, and each link becomes one AiHeartTrainSection
 * appended in that order. A link's text percent is parsed, passed through
 * HeartRateZoneResolver.normalizeToUnitPercent and scaled by hrMax into a whole-beat target heart
 * rate.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.common.utils.HeartRateZoneResolver
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartTrainCourseCatalogueResponse
import kotlin.math.roundToInt

/**
 * 将目录列表（[HeartTrainCourseCatalogueResponse] links）按 **目录 sort 升序、链接 sort 升序** 展开为分段列表；分段 id 为 **链接 id**，catalogueId 为 **所属目录 id**。
 */
internal object HeartNormalCourseSectionMapper {

    fun buildSections(
        catalogue: List<HeartTrainCourseCatalogueResponse>,
        hrMax: Int,
    ): List<AiHeartTrainSection> {
        // Empty input returns an empty list without sorting anything.
        if (catalogue.isEmpty()) return emptyList()
        val flat = ArrayList<AiHeartTrainSection>()
        // sortedBy is stable, so catalogues or links with equal sort keep their input order.
        for (cat in catalogue.sortedBy { it.sort }) {
            val links = cat.links.sortedBy { it.sort }
            val mapped = links.map { link ->
                val pRaw = link.targetHeartRatePercent.toDoubleOrNull()
                // Unparseable, NaN, infinite, zero or negative percents give a null unit and a
                // target heart rate of 0.
                val derivedUnit = pRaw?.takeIf { it.isFinite() && it > 0.0 }
                    ?.let { HeartRateZoneResolver.normalizeToUnitPercent(it) }
                val derivedNum = if (derivedUnit != null) {
                    // An hrMax below 1 is treated as 1. For example, hrMax 180 with a unit value
                    // of 0.7 gives round(126.0) = 126.
                    val mx = hrMax.coerceAtLeast(1)
                    (mx * derivedUnit).roundToInt()
                } else {
                    0
                }
                AiHeartTrainSection(
                    id = link.id,
                    catalogueId = link.catalogueId,
                    name = link.name,
                    crux = link.crux,
                    beginDesc = link.beginDesc,
                    beginTime = link.beginTime,
                    endTime = link.endTime,
                    sustainTime = link.sustainTime,
                    minSpeed = link.minSpeed,
                    maxSpeed = link.maxSpeed,
                    minResistance = link.minResistance,
                    maxResistance = link.maxResistance,
                    minGradient = link.minGradient,
                    maxGradient = link.maxGradient,
                    targetHeartRate = derivedNum,
                    targetHeartRatePercent = derivedUnit,
                    minStrokeRate = link.minStrokeRate,
                    maxStrokeRate = link.maxStrokeRate,
                    sort = link.sort,
                    linkAlgId = link.linkAlgId,
                    algPhaseId = link.linkAlgId,
                    broadcastEvent = ArrayList(link.broadcastEvent),
                )
            }
            flat.addAll(mapped)
        }
        return flat
    }
}
