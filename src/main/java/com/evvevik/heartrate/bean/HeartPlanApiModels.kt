/*
 * Turns fastjson objects from the heart-rate plan endpoints into plan, phase, day and task models,
 * and never throws on missing or malformed fields: they fall back to 0, empty text or 1. The
 * train-states path reads the current phase's totals and the week layout. The detail path does
 * three things in turn. It parses the phase summaries, then builds the current phase's detail,
 * from either a nested dayList or the flat top-level day and task arrays. Last, it resolves the
 * current phase id and sequence and copies the detail's weekly metrics back into the matching
 * summary. mergePhaseDetailCache applies that same copy-back to details held in a cache keyed by
 * phase id.
 */
package com.evvevik.heartrate.bean

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlin.math.roundToInt

// 心率计划接口 JSON 到模型的转换
fun JSONObject.toHeartPlanTrainStatesResponse(): HeartPlanTrainStatesResponse {
    // A missing currentPhase becomes an empty object, so every figure read from it below comes out
    // as 0.
    val currentPhase = getJSONObject("currentPhase") ?: JSONObject()
    val weekTemplate = getJSONArray("weekTemplate")
    // A null or non-integer entry becomes 2; for example, ["3", "x"] gives [3, 2].
    val weekSchedule = weekTemplate?.map { item ->
        item?.toString()?.toIntOrNull() ?: 2
    } ?: emptyList()

    // weekSchedule is used only when weekTemplate is absent or empty; entries that are not objects
    // are dropped there.
    val weekDays = if (weekSchedule.isNotEmpty()) {
        weekSchedule
    } else {
        getJSONArray("weekSchedule")?.mapNotNull { item ->
            (item as? JSONObject)?.getIntValue("dayType")
        } ?: emptyList()
    }

    val targetDuration = currentPhase.intValue("targetDuration")
    val actualDuration = currentPhase.intValue("actualDuration")
    val currentDate = getString("currentDate").orEmpty()
    val dayList = currentPhase.getJSONArray("dayList")
    val (finishedDayCount, unfinishedDayCount) =
        HeartPlanTrainStatesResponse.pendingTrainingDayCounts(dayList, currentDate)
    val weekDayOverviews = HeartPlanTrainStatesResponse.buildWeekDayOverviews(dayList, currentDate)

    return HeartPlanTrainStatesResponse(
        planId = jsonId("id"),
        weekTemplate = weekDays,
        weekDayOverviews = weekDayOverviews,
        consumedMinutes = durationSecondsToMinutes(actualDuration),
        targetMinutes = durationSecondsToMinutes(targetDuration),
        targetTrainDayCount = currentPhase.intValue("targetTrainDayCount"),
        actualFinishDayCount = currentPhase.intValue("actualFinishDayCount"),
        unfinishedTrainingDays = finishedDayCount,
        remainingTrainingDays = unfinishedDayCount,
        consumedKcal = decimalStringToInt(currentPhase.get("actualKcal")),
        targetKcal = decimalStringToInt(currentPhase.get("targetKcal"))
    )
}

fun JSONObject.toHeartPlanDetailResponse(): HeartPlanDetailResponse {
    val phaseList = toPhaseSummaryList(getJSONArray("phaseList"))
    val currentPhaseDetail = getJSONObject("currentPhaseDetail")
    val currentPhaseDayList = currentPhaseDetail?.getJSONArray("dayList")
    // The nested detail is used only when it has days; otherwise the detail is assembled from the
    // flat top-level lists, which may give null.
    val currentPhaseDetailParsed = when {
        currentPhaseDetail != null
            && currentPhaseDayList != null
            && currentPhaseDayList.isNotEmpty() -> currentPhaseDetail.toHeartPlanPhaseDetail()
        else -> toHeartPlanPhaseDetailFromFlatLists(phaseList, currentPhaseDetail)
    }

    // Any id value is normalised to trimmed text, so a numeric id and a string id compare alike.
    val currentPhaseId = jsonId("currentPhaseId").ifBlank {
        currentPhaseDetailParsed?.id.orEmpty()
    }
    val seqFromDetail = currentPhaseDetailParsed?.seq?.takeIf { it > 0 } ?: 0
    // When an id is known, the sequence comes only from the matching summary, and no match gives
    // 0. Only without an id are the detail's seq and then the top-level currentPhaseSeq tried.
    val resolvedSeq = if (currentPhaseId.isNotBlank()) {
        phaseList.firstOrNull { idsEqual(it.id, currentPhaseId) }?.seq ?: 0
    } else {
        seqFromDetail.takeIf { it > 0 } ?: intValue("currentPhaseSeq")
    }
    // The index is never below 1. For example, an unmatched id gives seq 0, which becomes index 1.
    var resolvedIndex = resolvedSeq.takeIf { it > 0 } ?: 1

    val resolvedPhaseId = if (currentPhaseId.isNotBlank()) {
        currentPhaseId
    } else {
        currentPhaseDetailParsed?.id.orEmpty().also {
            if (resolvedIndex <= 0) {
                resolvedIndex = seqFromDetail.takeIf { it > 0 } ?: resolvedIndex
            }
        }
    }
    // status >= 3 时，当前阶段序号至少取 phaseList 中的最大 seq
    val status = intValue("status").takeIf { it > 0 } ?: 1
    if (status >= 3) {
        // Example: with status 3, a resolved index of 2 and summary seqs 1 to 4, the index becomes
        // 4.
        val maxSummarySeq = phaseList.maxOfOrNull { it.seq } ?: 0
        if (maxSummarySeq > 0) {
            resolvedIndex = maxOf(resolvedIndex, maxSummarySeq)
        }
    }
    // A detail without days leaves the summaries untouched.
    val phaseListWithDetail = currentPhaseDetailParsed?.takeIf { it.dayList.isNotEmpty() }?.let { detail ->
        attachCurrentPhaseDetail(
            summaries = phaseList,
            detail = detail,
            currentPhaseId = resolvedPhaseId
        )
    } ?: phaseList

    return HeartPlanDetailResponse(
        id = jsonId("id"),
        currentPhaseId = resolvedPhaseId,
        currentPhaseSeq = resolvedIndex,
        currentDayId = jsonId("currentDayId"),
        currentDate = getString("currentDate").orEmpty(),
        status = status,
        sportTarget = intValue("sportTarget").takeIf { it > 0 } ?: 1,
        isAdjustPlan = getBooleanValue("isAdjustPlan"),
        phaseCountChangedState = parsePhaseCountChangedState(),
        phaseList = phaseListWithDetail,
        currentPhaseDetail = currentPhaseDetailParsed,
    )
}

private fun JSONObject.parsePhaseCountChangedState(): Int {
    // A missing key reads as 0, which, like any value outside 1 to 3, falls back to 1.
    val value = intValue("phaseCountChangedState")
    return if (value in 1..3) value else 1
}

/** 把当前阶段详情的周指标写回 phaseList 中对应的阶段 */
private fun attachCurrentPhaseDetail(
    summaries: List<HeartPlanPhaseResponse>,
    detail: HeartPlanPhaseResponse,
    currentPhaseId: String,
): List<HeartPlanPhaseResponse> {
    // The detail's own id wins; if both ids are blank, nothing is matched.
    val phaseId = detail.id.ifBlank { currentPhaseId }
    if (phaseId.isBlank()) return summaries
    return summaries.map { phase ->
        if (idsEqual(phase.id, phaseId)) {
            // A null result from the merge keeps the summary as it was.
            phase.withWeeklyMetricsFrom(detail) ?: phase
        } else {
            phase
        }
    }
}

private fun idsEqual(left: String?, right: String?): Boolean {
    val trimmedLeft = left?.trim().orEmpty()
    val trimmedRight = right?.trim().orEmpty()
    // Two blank ids never match, and surrounding spaces are ignored, so " 12" equals "12".
    return trimmedLeft.isNotEmpty() && trimmedLeft == trimmedRight
}

private fun JSONObject.jsonId(key: String): String = jsonString(get(key))

/**
 * Numbers and other values go through toString, so a Long 12 becomes "12".
 */
private fun jsonString(raw: Any?): String = when (raw) {
    null -> ""
    is String -> raw.trim()
    else -> raw.toString().trim()
}

/** 把缓存中的阶段详情合并进阶段汇总 */
fun HeartPlanDetailResponse.mergePhaseDetailCache(
    cache: Map<String, HeartPlanPhaseResponse>,
): HeartPlanDetailResponse {
    // An empty cache returns this same instance without copying.
    if (cache.isEmpty()) return this
    return copy(
        phaseList = phaseList.map { phase ->
            val detail = cache.entries.firstOrNull { (phaseId, _) -> idsEqual(phaseId, phase.id) }?.value
                ?: return@map phase
            phase.withWeeklyMetricsFrom(detail) ?: phase
        },
    )
}

private fun toPhaseSummaryList(array: JSONArray?): List<HeartPlanPhaseResponse> {
    if (array == null || array.isEmpty()) return emptyList()
    return buildList {
        for (index in 0 until array.size) {
            (array[index] as? JSONObject)?.toHeartPlanPhaseSummary()?.let(::add)
        }
    }
}

private fun JSONObject.toHeartPlanPhaseSummary(): HeartPlanPhaseResponse {
    val targetDuration = intValue("targetDuration")
    val actualDuration = intValue("actualDuration")
    return HeartPlanPhaseResponse(
        id = jsonId("id"),
        seq = intValue("seq"),
        name = getString("name").orEmpty(),
        goalDesc = getString("desc").orEmpty().ifBlank {
            getString("goalDesc").orEmpty()
        },
        targetDuration = targetDuration,
        actualDuration = actualDuration,
        targetKcal = decimalStringToInt(get("targetKcal")),
        consumedKcal = decimalStringToInt(get("actualKcal")),
        targetTrainDayCount = intValue("targetTrainDayCount"),
        actualFinishDayCount = intValue("actualFinishDayCount"),
        targetMinutes = durationSecondsToMinutes(targetDuration),
        consumedMinutes = durationSecondsToMinutes(actualDuration),
        dayList = emptyList(),
    )
}

/** 从 phaseList 汇总取阶段名称/目标；dayList/taskList 从 currentPhaseDayList/currentPhaseTaskList 平铺组装 */
private fun JSONObject.toHeartPlanPhaseDetailFromFlatLists(
    phaseSummaries: List<HeartPlanPhaseResponse>,
    phaseDetailJson: JSONObject? = null,
): HeartPlanPhaseResponse? {
    // A flat day list that is missing or empty yields no detail, and the caller then keeps null.
    val currentPhaseDayList = getJSONArray("currentPhaseDayList") ?: return null
    if (currentPhaseDayList.isEmpty()) return null
    val currentPhaseTaskList = getJSONArray("currentPhaseTaskList")

    // Tasks are grouped by trimmed dayId; tasks whose dayId is blank are never attached to any
    // day.
    val tasksByDayId = mutableMapOf<String, MutableList<JSONObject>>()
    currentPhaseTaskList?.let { tasks ->
        for (index in 0 until tasks.size) {
            val task = tasks.getJSONObject(index) ?: continue
            val dayId = task.jsonId("dayId")
            if (dayId.isNotBlank()) {
                tasksByDayId.getOrPut(dayId) { mutableListOf() }.add(task)
            }
        }
    }

    val dayList = buildList {
        for (index in 0 until currentPhaseDayList.size) {
            val dayJson = currentPhaseDayList.getJSONObject(index) ?: continue
            val dayId = dayJson.jsonId("id")
            val day = dayJson.toHeartPlanDay()
            // Any taskList nested in the day JSON is replaced by the flat tasks, and a day without
            // grouped tasks ends with an empty list.
            val tasks = tasksByDayId[dayId]?.map { it.toHeartPlanTask() } ?: emptyList()
            add(day.copy(taskList = tasks))
        }
    }
    if (dayList.isEmpty()) return null

    val firstDay = dayList.first()
    // The phase id is taken from the first day that has a non-blank phaseId.
    val phaseIdFromDayList = dayList.firstNotNullOfOrNull { day ->
        day.phaseId.takeIf { it.isNotBlank() }
    }.orEmpty()
    // The summary is looked up by id first, then by the first day's seq.
    val summary = phaseSummaries.firstOrNull { idsEqual(it.id, phaseIdFromDayList) }
        ?: phaseSummaries.firstOrNull { it.seq == firstDay.seq }

    // Without a summary, a bare phase is built from just the id, the first day's seq and the days.
    return (summary?.withWeeklyMetricsFrom(summary.copy(dayList = dayList))
        ?: HeartPlanPhaseResponse(
            id = phaseIdFromDayList,
            seq = firstDay.seq,
            dayList = dayList,
        )).let { phase ->
            if (phaseDetailJson != null) {
                val desc = phaseDetailJson.phaseDetailGoalDesc()
                // A non-blank desc or goalDesc on the detail JSON overrides the summary's goal
                // text.
                if (desc.isNotBlank()) phase.copy(goalDesc = desc) else phase
            } else {
                phase
            }
        }
}

private fun JSONObject.phaseDetailGoalDesc(): String =
    getString("desc").orEmpty().ifBlank { getString("goalDesc").orEmpty() }

private fun JSONObject.toHeartPlanPhaseDetail(): HeartPlanPhaseResponse {
    val summary = toHeartPlanPhaseSummary()
    val dayListArray = getJSONArray("dayList")
    // The summary fields come from the same object, and a missing dayList gives an empty day list.
    return summary.copy(dayList = dayListArray?.toDayList() ?: emptyList())
}

private fun JSONArray.toDayList(): List<HeartPlanDayResponse> {
    val array = this
    return buildList {
        for (index in 0 until array.size) {
            (array[index] as? JSONObject)?.toHeartPlanDay()?.let(::add)
        }
    }
}

private fun JSONObject.toHeartPlanDay(): HeartPlanDayResponse {
    val targetDuration = intValue("targetDuration")
    val actualDuration = intValue("actualDuration")
    val taskArray = getJSONArray("taskList")
    return HeartPlanDayResponse(
        id = jsonId("id"),
        planId = jsonId("planId"),
        phaseId = jsonId("phaseId"),
        seq = intValue("seq"),
        displayName = getString("displayName").orEmpty(),
        trainingDate = getString("trainingDate").orEmpty(),
        type = parseDayType(get("type")),
        targetKcal = decimalStringToInt(get("targetKcal")),
        consumedKcal = decimalStringToInt(get("actualKcal")),
        targetMinutes = durationSecondsToMinutes(targetDuration),
        consumedMinutes = durationSecondsToMinutes(actualDuration),
        targetDuration = targetDuration,
        consumedDuration = actualDuration,
        isFinished = getBooleanValue("isFinished"),
        taskList = taskArray?.toTaskList() ?: emptyList(),
    )
}

private fun JSONArray.toTaskList(): List<HeartPlanTaskResponse> {
    val array = this
    return buildList {
        for (index in 0 until array.size) {
            (array[index] as? JSONObject)?.toHeartPlanTask()?.let(::add)
        }
    }
}

private fun JSONObject.toHeartPlanTask(): HeartPlanTaskResponse = HeartPlanTaskResponse(
    id = jsonId("id"),
    dayId = jsonId("dayId"),
    targetType = intValue("targetType").takeIf { it > 0 } ?: 1,
    targetId = jsonId("targetId"),
    name = getString("name").orEmpty(),
    cover = getString("cover").orEmpty(),
    grade = intValue("grade"),
    gradeDesc = getString("gradeDesc").orEmpty(),
    duration = intValue("duration"),
    equipmentId = jsonId("equipmentId"),
    kcal = decimalStringToInt(get("kcal")),
    minHeartRatePercent = get("minHeartRatePercent")?.toString().orEmpty(),
    maxHeartRatePercent = get("maxHeartRatePercent")?.toString().orEmpty(),
)

private fun JSONObject.intValue(key: String): Int {
    // A missing key gives 0. A numeric string is parsed as a double and truncated, so "7.9" gives
    // 7; any other type gives 0.
    if (!containsKey(key)) return 0
    return when (val raw = get(key)) {
        is Number -> raw.toInt()
        is String -> raw.toDoubleOrNull()?.toInt() ?: 0
        else -> 0
    }
}

/**
 * Only whole-number strings parse, so "2.0" and a missing value both fall back to 1.
 */
private fun parseDayType(raw: Any?): Int = when (raw) {
    is Number -> raw.toInt()
    is String -> raw.toIntOrNull() ?: 1
    else -> 1
}

/**
 * Unlike intValue, this rounds, so "12.5" gives 13 while intValue would give 12; unparsable text
 * gives 0.
 */
private fun decimalStringToInt(raw: Any?): Int = when (raw) {
    null -> 0
    is Number -> raw.toDouble().roundToInt()
    is String -> raw.trim().toDoubleOrNull()?.roundToInt() ?: 0
    else -> 0
}

/**
 * Rounding is to the nearest minute: 29 s gives 0, 30 s gives 1 and 90 s gives 2. Zero or negative
 * seconds give 0.
 */
private fun durationSecondsToMinutes(seconds: Int): Int =
    if (seconds > 0) (seconds / 60.0).roundToInt() else 0
