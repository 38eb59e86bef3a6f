/*
 * Turns a heart-rate plan detail response into UI state for a list of weekly schedules.
 * buildUiState sorts phases by seq and builds three things from them: week tabs, a map from
 * schedule key to that week's schedule items, and a map from schedule key to that week's goal. The
 * two public builders differ only in the device-switch flags they pass in. Both then overwrite the
 * current week's goal with the figures from currentPhaseDetail. Each day becomes one item: a rest
 * item (itemType 1) or a training item (itemType 2) whose course rows come from task templates.
 * The first course row is copied into the item's own display fields.
 */
package com.evvevik.heartrate.bean

/** 预览态 UI：开启设备切换，设备 Tab 不可切换 */
internal fun HeartPlanDetailResponse.toPreviewUiState(): HeartPlanUiState =
    buildUiState(
        enableDeviceSwitch = true,
        allowDeviceTabSwitch = false,
        deviceSwitchExcludePast = false,
    ).withCurrentPhaseDetailWeekGoals(this)

/** 计划列表 UI：开启设备切换，并排除过去日期 */
internal fun HeartPlanDetailResponse.toPlanListUiState(): HeartPlanUiState =
    buildUiState(
        enableDeviceSwitch = true,
        deviceSwitchExcludePast = true,
    ).withCurrentPhaseDetailWeekGoals(this)

/**
 * Uses the trimmed id of currentPhaseDetail when it is present and not blank, and otherwise the
 * trimmed currentPhaseId, so the result can be empty.
 */
internal fun HeartPlanDetailResponse.resolvedDefaultPhaseId(): String =
    currentPhaseDetail?.id?.trim().orEmpty().ifBlank { currentPhaseId.trim() }

/**
 * Returns a position in the seq-sorted phase list, the same order buildUiState uses for tabs. For
 * example, phases with seq 2, 1, 3 and ids b, a, c sort to a, b, c, so a default id of "b" gives
 * 1.
 */
internal fun HeartPlanDetailResponse.defaultSelectedWeekIndex(): Int {
    val phases = phaseList.sortedBy { it.seq }
    if (phases.isEmpty()) return 0
    val defaultPhaseId = resolvedDefaultPhaseId()
    if (defaultPhaseId.isNotEmpty()) {
        // The default id is not empty at this point, so a phase with a blank id cannot match.
        val index = phases.indexOfFirst { it.id.trim() == defaultPhaseId }
        if (index >= 0) return index
    }
    // The result is 0 when there is no default id or no phase carries it.
    return 0
}

/** 周目标/进度以 currentPhaseDetail 为准 */
private fun HeartPlanUiState.withCurrentPhaseDetailWeekGoals(
    detailResponse: HeartPlanDetailResponse,
): HeartPlanUiState {
    // Unlike resolvedDefaultPhaseId, ids here are compared untrimmed and phaseList is searched in
    // its received order. The first non-blank id equal to either the detail id or currentPhaseId
    // wins.
    val currentPhaseDetail = detailResponse.currentPhaseDetail ?: return this
    val phases = detailResponse.phaseList
    val matchedPhase = phases.firstOrNull { phase ->
        phase.id.isNotBlank() &&
            (phase.id == currentPhaseDetail.id || phase.id == detailResponse.currentPhaseId)
    } ?: return this

    // The key must equal the one buildUiState produced for this phase; if the lookup misses, the
    // state is returned unchanged.
    val scheduleKey = matchedPhase.resolvedScheduleKey()
    val current = weekGoalMap[scheduleKey] ?: return this
    // A blank description from the detail keeps the phase-level one, while the kcal and minute
    // figures are always taken from the detail; showsProgress is left as built.
    val goalDescription = currentPhaseDetail.resolvedGoalDescription().ifBlank {
        current.goalDescription
    }
    val patched = current.copy(
        goalDescription = goalDescription,
        targetKcal = currentPhaseDetail.targetKcal,
        consumedKcal = currentPhaseDetail.consumedKcal,
        targetMinutes = currentPhaseDetail.targetMinutes,
        consumedMinutes = currentPhaseDetail.consumedMinutes,
    )
    // When the detail adds nothing new, the same instance is returned rather than a copy.
    if (patched == current) return this

    return copy(weekGoalMap = weekGoalMap.toMutableMap().apply {
        put(scheduleKey, patched)
    })
}

private fun HeartPlanDetailResponse.buildUiState(
    enableDeviceSwitch: Boolean = false,
    allowDeviceTabSwitch: Boolean = true,
    deviceSwitchExcludePast: Boolean = false,
): HeartPlanUiState {
    val sortedPhases = phaseList.sortedBy { it.seq }
    // Status 1 marks a plan awaiting confirmation, which hides progress for every week and changes
    // how past course rows are built.
    val planNeedsConfirmation = status == 1

    val defaultSelectedWeekIndex = defaultSelectedWeekIndex()
    // With a non-empty phase list, exactly one tab is selected because the default index always
    // lies in range. The third tab argument is false for every tab.
    val weekTabs = sortedPhases.mapIndexed { index, phase ->
        val scheduleKey = phase.resolvedScheduleKey()
        HeartPlanWeekTab(
            phase.resolvedTabTitle(),
            scheduleKey,
            false,
            index == defaultSelectedWeekIndex,
        )
    }.toMutableList()

    // associate keeps the last phase for a repeated schedule key, while weekTabs keeps one tab per
    // phase.
    val weekItemsMap = sortedPhases.associate { phase ->
        val scheduleKey = phase.resolvedScheduleKey()
        // The copy below stamps planNeedsConfirmation on every item, rest days included, since
        // neither item builder sets that field.
        scheduleKey to phase.dayList.toScheduleItems(
            planId = id,
            phaseSeq = phase.seq,
            currentPhaseSeq = currentPhaseSeq,
            currentDayId = currentDayId,
            currentDate = currentDate,
            enableDeviceSwitch = enableDeviceSwitch,
            allowDeviceTabSwitch = allowDeviceTabSwitch,
            deviceSwitchExcludePast = deviceSwitchExcludePast,
            planNeedsConfirmation = planNeedsConfirmation,
        ).map { item ->
            item.copy(
                planNeedsConfirmation = planNeedsConfirmation,
            )
        }
    }
    // For example, with no confirmation pending, currentPhaseSeq 2 and showsProgressForAllPhases()
    // false, phases with seq 1 and 2 show progress and phase 3 does not.
    val weekGoalMap = sortedPhases.associate { phase ->
        val scheduleKey = phase.resolvedScheduleKey()
        scheduleKey to HeartPlanWeekGoalUi(
            goalDescription = phase.resolvedGoalDescription(),
            targetKcal = phase.targetKcal,
            consumedKcal = phase.consumedKcal,
            targetMinutes = phase.targetMinutes,
            consumedMinutes = phase.consumedMinutes,
            showsProgress = !planNeedsConfirmation && (showsProgressForAllPhases() || phase.seq <= currentPhaseSeq),
        )
    }
    // Both maps iterate in seq order, because associate fills them in that order.
    return HeartPlanUiState(
        weekTabs = weekTabs,
        weekScheduleMap = LinkedHashMap(weekItemsMap),
        needsConfirmation = planNeedsConfirmation,
        sportTarget = sportTarget,
        weekGoalMap = weekGoalMap,
    )
}

/**
 * Days are ordered by trainingDate string, then by seq, and each day yields exactly one schedule
 * item.
 */
private fun List<HeartPlanDayResponse>.toScheduleItems(
    planId: String = "",
    phaseSeq: Int,
    currentPhaseSeq: Int,
    currentDayId: String = "",
    currentDate: String = "",
    enableDeviceSwitch: Boolean,
    allowDeviceTabSwitch: Boolean,
    deviceSwitchExcludePast: Boolean,
    planNeedsConfirmation: Boolean = false,
): List<HeartPlanScheduleItem> =
    sortedWith(compareBy({ it.trainingDate }, { it.seq })).flatMap { day ->
        val dayState = day.toDateState(
            phaseSeq = phaseSeq,
            currentPhaseSeq = currentPhaseSeq,
            currentDayId = currentDayId,
            currentDate = currentDate,
        )
        // Any type other than 1 is treated as a rest day.
        if (day.type != 1) {
            // A rest day with any consumed kcal or seconds counts as extra training. For example,
            // 0 kcal and 300 s gives the label "name · 休息日" and the duration "05:00".
            val hasRecord = day.consumedKcal > 0 || day.resolvedConsumedDurationSeconds() > 0
            listOf(
                HeartPlanScheduleItem(
                    itemType = 1,
                    dayLabel = if (hasRecord) {
                        "${day.displayName} · 休息日"
                    } else {
                        "${day.displayName} 休息日"
                    },
                    date = day.trainingDate,
                    tip = "今天记得好好休息哦～",
                    isToday = dayState == DateState.TODAY,
                    dateState = dayState,
                    dayConsumedKcal = day.consumedKcal,
                    dayConsumedDurationText = day.resolvedConsumedDurationSeconds().toClockText(),
                    hasRestDayExtraTraining = hasRecord,
                ),
            )
        } else {
            listOf(
                day.toTrainGroupItem(
                    planId = planId,
                    dateState = dayState,
                    planNeedsConfirmation = planNeedsConfirmation,
                ),
            )
        }
    }

/**
 * 一天内的多个 task 合并为一个「训练日」条目，课程以 courseRows 展示，默认选中第一行课程。
 */
private fun HeartPlanDayResponse.toTrainGroupItem(
    planId: String,
    dateState: DateState,
    planNeedsConfirmation: Boolean = false,
): HeartPlanScheduleItem {
    // The rows are built first because the kcal fallback parses their texts.
    val courseRows = buildCourseRows(
        dateState = dateState,
        planNeedsConfirmation = planNeedsConfirmation,
    )
    val firstDefaultCourse = courseRows.firstOrNull()
    val dayTargetKcal = resolveDayTargetKcal(courseRows)
    val dayTargetSeconds = resolveDayTargetDurationSeconds()
    // The day target is shown only when at least one of the kcal or duration targets is positive.
    val isTrainDay = dayTargetKcal > 0 || dayTargetSeconds > 0
    val baseItem = HeartPlanScheduleItem(
        itemType = 2,
        dayLabel = "$displayName · 训练日",
        date = trainingDate,
        isToday = dateState == DateState.TODAY,
        dateState = dateState,
        planId = planId,
        isCompleted = isFinished,
        courseRows = courseRows,
        showDayTarget = isTrainDay,
        dayTargetKcal = dayTargetKcal,
        dayConsumedKcal = consumedKcal,
        dayTargetDurationText = dayTargetSeconds.toClockText(),
        dayConsumedDurationText = resolvedConsumedDurationSeconds().toClockText(),
    )
    // The first row's course fields become the item's selected course; with no rows those fields
    // keep their defaults.
    return if (firstDefaultCourse != null) {
        baseItem.selectCourseRow(firstDefaultCourse) ?: baseItem
    } else {
        baseItem
    }
}

/**
 * Falls back in three steps: the day's own targetKcal, then the sum of the numbers in the row
 * texts, then the energy (or kcal) of every template. For example, rows "120kcal" and "" give 120.
 * The last step counts all templates even where the rows kept only the first.
 */
private fun HeartPlanDayResponse.resolveDayTargetKcal(rows: List<HeartPlanCourseRow>): Int {
    if (targetKcal > 0) return targetKcal
    val fromCourseRows = rows.sumOf { row ->
        row.kcalText.removeSuffix("kcal").trim().toIntOrNull() ?: 0
    }
    if (fromCourseRows > 0) return fromCourseRows
    return taskList.sumOf { task ->
        task.resolvedTemplates().sumOf { template ->
            template.energy.takeIf { it > 0 } ?: template.kcal
        }
    }
}

/**
 * The order is targetDuration in seconds, then targetMinutes × 60, then the sum of task durations.
 * For example, targetMinutes 30 gives 1800, shown as "30:00".
 */
private fun HeartPlanDayResponse.resolveDayTargetDurationSeconds(): Int {
    if (targetDuration > 0) return targetDuration
    if (targetMinutes > 0) return targetMinutes * 60
    return taskList.sumOf { it.duration }
}

/**
 * A positive consumedDuration is taken as seconds; otherwise consumedMinutes is converted, so 0
 * and 0 give 0.
 */
private fun HeartPlanDayResponse.resolvedConsumedDurationSeconds(): Int =
    consumedDuration.takeIf { it > 0 } ?: (consumedMinutes * 60)

/** 当天课程行；过去日期且计划无需确认时，多模板的 task 只取第一个模板 */
private fun HeartPlanDayResponse.buildCourseRows(
    dateState: DateState,
    planNeedsConfirmation: Boolean = false,
): List<HeartPlanCourseRow> =
    taskList.flatMap { task ->
        val templates = task.resolvedTemplates()
        // A task with no templates contributes no row.
        if (templates.isEmpty()) {
            return@flatMap emptyList()
        }
        if (!planNeedsConfirmation &&
            dateState == DateState.PAST &&
            templates.size > 1
        ) {
            listOf(task.toCourseRow(templates.first(), isFinished))
        } else if (templates.size > 1) {
            templates.map { template -> task.toCourseRow(template, isFinished) }
        } else {
            listOf(task.toCourseRow(templates.first(), isFinished))
        }
    }

private fun HeartPlanTaskResponse.toCourseRow(
    template: HeartPlanTaskTemplateResponse,
    dayFinished: Boolean,
): HeartPlanCourseRow {
    // Energy is preferred when positive. If both values are 0 the text is empty, which
    // resolveDayTargetKcal parses as 0.
    val kcal = template.energy.takeIf { it > 0 } ?: template.kcal
    return HeartPlanCourseRow(
        taskId = id,
        targetType = targetType,
        courseTemplateId = template.templateId,
        courseTitle = template.name,
        duration = duration.toClockText(),
        mode = template.gradeDesc,
        zone = template.toZoneText(),
        kcalText = if (kcal > 0) "${kcal}kcal" else "",
        cover = template.cover,
        equipmentId = template.equipmentId,
        isCompleted = dayFinished,
        targetDuration = duration,
    )
}

/**
 * Only course fields are replaced; day targets, consumed values and device-tab flags stay as they
 * were.
 */
internal fun HeartPlanScheduleItem.selectCourseRow(row: HeartPlanCourseRow): HeartPlanScheduleItem =
    copy(
        targetType = row.targetType,
        courseTitle = row.courseTitle,
        duration = row.duration,
        mode = row.mode,
        zone = row.zone,
        cover = row.cover,
        courseTemplateId = row.courseTemplateId,
        taskId = row.taskId,
        targetDuration = row.targetDuration,
        isCompleted = row.isCompleted,
        selectedEquipmentId = row.equipmentId,
    )

internal fun HeartPlanScheduleItem.selectEquipment(equipmentId: String): HeartPlanScheduleItem {
    // An unknown equipment id leaves the item unchanged, and a known one keeps the item's current
    // tab flags.
    val task = deviceTasks.firstOrNull { it.equipmentId == equipmentId } ?: return this
    return copyWithDeviceTask(
        task = task,
        showDeviceTab = showDeviceTab,
        deviceTabSwitchable = deviceTabSwitchable,
    )
}

/** 多模板且非过去日期时展示设备 Tab；仅当天可切换 */
private fun List<HeartPlanDeviceTask>.toTrainDayItem(
    day: HeartPlanDayResponse,
    planId: String,
    dateState: DateState,
    enableDeviceSwitch: Boolean,
    allowDeviceTabSwitch: Boolean,
    deviceSwitchExcludePast: Boolean,
    templateCount: Int,
): HeartPlanScheduleItem {
    // The default is the first task. An empty list gives null, which leaves the course fields
    // unset and selectedEquipmentId as "".
    val defaultTask = pickDefaultDeviceTask()
    // For example, switching enabled, 2 templates and a FUTURE date shows the tab but does not
    // allow switching; only TODAY allows it, and the preview passes allowDeviceTabSwitch = false.
    val showDeviceTab = enableDeviceSwitch &&
        templateCount > 1 &&
        dateState != DateState.PAST
    val deviceTabSwitchable = allowDeviceTabSwitch &&
        showDeviceTab &&
        dateState == DateState.TODAY
    val baseItem = HeartPlanScheduleItem(
        itemType = 2,
        dayLabel = "${day.displayName} 训练日",
        date = day.trainingDate,
        isToday = dateState == DateState.TODAY,
        dateState = dateState,
        planId = planId,
        selectedEquipmentId = defaultTask?.equipmentId ?: "",
        deviceTasks = this,
        showDeviceTab = showDeviceTab,
        deviceTabSwitchable = deviceTabSwitchable,
    )
    // The item is built twice so that a null default task still returns the base item with its
    // flags.
    return baseItem.copyWithDeviceTask(defaultTask, showDeviceTab, deviceTabSwitchable)
}

private fun HeartPlanScheduleItem.copyWithDeviceTask(
    task: HeartPlanDeviceTask?,
    showDeviceTab: Boolean,
    deviceTabSwitchable: Boolean,
): HeartPlanScheduleItem = if (task != null) {
    copy(
        courseTitle = task.courseTitle,
        duration = task.durationText,
        mode = task.mode,
        zone = task.zone,
        cover = task.cover,
        isCompleted = task.isCompleted,
        selectedEquipmentId = task.equipmentId,
        taskId = task.taskId,
        courseTemplateId = task.courseTemplateId,
        targetType = task.targetType,
        targetDuration = task.targetDuration,
        profitImages = task.profitImages,
        showDeviceTab = showDeviceTab,
        deviceTabSwitchable = deviceTabSwitchable,
    )
} else {
    this
}

/**
 * One device task is produced per template of every task, then deduplicated.
 */
private fun List<HeartPlanTaskResponse>.toDeviceTasks(dayFinished: Boolean): List<HeartPlanDeviceTask> {
    val rawTasks = flatMap { task ->
        task.resolvedTemplates().map { template ->
            task.toDeviceTask(template, dayFinished)
        }
    }
    val seen = HashSet<String>()
    return rawTasks.filter { task ->
        val deviceId = task.equipmentId.ifBlank { task.taskId }
        seen.add(deviceId)
    }
}

private fun HeartPlanTaskResponse.toDeviceTask(
    template: HeartPlanTaskTemplateResponse,
    dayFinished: Boolean,
): HeartPlanDeviceTask = HeartPlanDeviceTask(
    equipmentId = template.equipmentId,
    taskId = id,
    targetType = targetType,
    courseTemplateId = template.templateId,
    courseTitle = template.name,
    durationText = duration.toClockText(),
    mode = template.gradeDesc,
    zone = template.toZoneText(),
    cover = template.cover,
    profitImages = emptyList(),
    targetDuration = duration,
    isCompleted = dayFinished,
)

private fun List<HeartPlanDeviceTask>.pickDefaultDeviceTask(): HeartPlanDeviceTask? =
    firstOrNull()

private fun HeartPlanDayResponse.toDateState(
    phaseSeq: Int,
    currentPhaseSeq: Int,
    currentDayId: String,
    currentDate: String,
): DateState = when {
    // Dates are compared as strings, which matches calendar order only when both use the same
    // fixed-width, year-first format. If either date is blank, the day counts as FUTURE.
    currentDate.isNotBlank() && trainingDate.isNotBlank() -> when {
        trainingDate < currentDate -> DateState.PAST
        trainingDate > currentDate -> DateState.FUTURE
        else -> DateState.TODAY
    }
    else -> DateState.FUTURE
}

private fun HeartPlanTaskTemplateResponse.toZoneText(): String =
    MRKHeartRateZone.rateZoneFormat(minHeartRatePercent, maxHeartRatePercent)

/**
 * Input is seconds. Minutes are not wrapped into hours, so 125 gives "02:05" and 3725 gives
 * "62:05".
 */
private fun Int.toClockText(): String {
    val minutes = this / 60
    val seconds = this % 60
    return String.format("%02d:%02d", minutes, seconds)
}
