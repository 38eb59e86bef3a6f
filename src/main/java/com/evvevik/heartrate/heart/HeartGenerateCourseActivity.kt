/*
 * Drives a course-generation screen: the user picks device, run type, target, grade and duration,
 * the view model is asked to generate a course, and the result opens the course detail page. On
 * start it sets up four flexbox option lists and a duration wheel, then fetches the conditions;
 * each condition emission rebuilds every section from the response. Selections are kept as string
 * fields shared by the click handlers, the render methods and the submit path. A section with one
 * option or none is hidden and its first value is used silently. The generate button waits while
 * the wheel is still settling, and submitGenerateCourse checks each visible section before calling
 * generate.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.toast
import com.evvevik.heartrate.R
import com.evvevik.heartrate.adapter.HeartGenerateCourseOptionAdapter
import com.evvevik.heartrate.bean.HeartGenerateCourseCondition
import com.evvevik.heartrate.bean.HeartGenerateCourseOption
import com.evvevik.heartrate.databinding.HrActivityHeartGenerateCourseBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.viewmodel.HeartGenerateCourseViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Int

/**
 * AI 生成课页面。
 */
class HeartGenerateCourseActivity : VBActivity<HrActivityHeartGenerateCourseBinding, HeartGenerateCourseViewModel>(),
    View.OnClickListener {

    /**
     * One item-click handler, set in initOptionList, serves all four adapters and tells them apart
     * by reference identity, so each list needs its own instance.
     */
    private val targetAdapter by lazy { HeartGenerateCourseOptionAdapter() }
    private val gradeAdapter by lazy { HeartGenerateCourseOptionAdapter() }
    private val deviceAdapter by lazy { HeartGenerateCourseOptionAdapter() }
    private val runTypeAdapter by lazy { HeartGenerateCourseOptionAdapter() }

    /**
     * Read from the intent on first access; a missing extra becomes "", which selectDefaultDevice
     * then skips.
     */
    private val entryEquipmentId: String by lazy {
        intent.getStringExtra("equipmentId").orEmpty()
    }

    /**
     * Holds the equipmentId as a string so it compares directly with the adapter option values.
     */
    private var selectedEquipmentId: String = ""

    private var selectedRunType: String = ""
    /**
     * Written only by a run-type click, so it keeps the user's last run-type choice across device
     * switches, while selectedRunType is overwritten by renderRunTypeByDevice.
     */
    private var selectedTreadmillRunType: String = ""
    private var selectedTarget: String = ""
    private var selectedGrade: String = ""
    /**
     * Duration in seconds as a string, for example "1500" for 25 minutes; "" means nothing is
     * selected.
     */
    private var selectedDuration: String = ""
    private var durationOptions: List<Int> = emptyList()
    private var equipmentOptions: List<HeartGenerateCourseCondition.SportEquipment> = emptyList()
    /**
     * generateAfterDurationSettled is set when the button is tapped while a wheel scroll is
     * pending; isDurationSelectionPending is set on touch down and cleared by the item-select
     * callback.
     */
    private var generateAfterDurationSettled = false
    private var isDurationSelectionPending = false

    override fun initData() {
        mDataBinding.v = this
        HeartRateTrack.expose("HR_AIcreatclass")
        // 初始化各筛选项列表。
        initOptionList(mDataBinding.rvDevice, deviceAdapter)
        initOptionList(mDataBinding.rvRunType, runTypeAdapter)
        initOptionList(mDataBinding.rvTarget, targetAdapter)
        initOptionList(mDataBinding.rvGrade, gradeAdapter)
        // The wheel's listeners are attached here, before any items exist; bindDurationWheel later
        // supplies the data.
        setupDurationWheel()
        // 进入页面时获取生成课条件。
        mViewModel.fetchCondition()
    }

    override fun toolBarTitle(
        title: String,
        @ColorInt titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?,
    ): Boolean {
        return super.toolBarTitle("AI生成课", titleColor, isShowBottomLine, resLeft, listenerLeft)
    }

    override fun createObserver() {
        // 条件加载成功后，设置默认值并渲染可选范围。
        mViewModel.condition.observe(this) { condition ->
            equipmentOptions = condition.sportEquipment
            // Rebuilt on every emission. The default duration is applied only while nothing is
            // selected, so a repeated emission keeps the user's choice.
            durationOptions = buildDurationOptions(condition.minDuration, condition.maxDuration)
            if (selectedDuration.isBlank()) {
                selectDefaultDuration(durationOptions)
            }
            // Devices render first because this step also fixes selectedEquipmentId and the
            // run-type section that depends on it. Spacing is refreshed last, once every section's
            // visibility is known.
            renderDeviceSection()
            renderTargetSection(condition.sportTarget)
            renderGradeSection(condition.optionalGrade)
            renderDurationSection()
            restoreInMemorySelections()
            refreshSectionSpacing()
        }
        // 生成成功后跳课详情页。
        mViewModel.generatedCourse.observe(this) { resp ->
            val courseId = resp.courseTemplateId.ifEmpty { resp.userCourseId }
            // The target's display name is looked up in the current target list; it is "" when no
            // option matches selectedTarget.
            val targetName = targetAdapter.data.firstOrNull { it.value == selectedTarget }?.name.orEmpty()
            AIHeartRouter.openCourseDetail(
                this@HeartGenerateCourseActivity,
                AIHeartRouter.AndroidCourseDetailEntryContext(
                    courseId = courseId,
                    courseType = RouterConstant.RouterHeartCourseDetailsActivity.CourseType.AI_GENERATED,
                    duration = resp.duration,
                    sportTarget = selectedTarget,
                    sportTargetName = targetName,
                    planId = resp.planId,
                    taskId = resp.taskId,
                )
            )
        }
    }

    /** 默认选择 25 分钟时长；不存在时退回第一项。 */
    private fun selectDefaultDuration(options: List<Int>) {
        // 1500 seconds is 25 minutes. For options [600, 900] this picks 600; for an empty list
        // selectedDuration becomes "".
        val defaultDuration = options.firstOrNull { it == 1500 } ?: options.firstOrNull()
        selectedDuration = defaultDuration?.toString().orEmpty()
    }

    /** 预先初始化纯文本时长滚轮，数据后续由接口覆盖。 */
    private fun setupDurationWheel() {
        mDataBinding.wheelDuration.apply {
            setCycleDisable(true)
            setVisibleItemCount(5)
            setTextSize(20f)
            setTypeface(ResourcesCompat.getFont(this@HeartGenerateCourseActivity, R.font.inter_bold) ?: Typeface.DEFAULT_BOLD)
            setLineSpaceMultiplier(2.5f)
            setOffset(2)
            setTextColor(
                Color.parseColor("#3315161A"),
                Color.parseColor("#363A44")
            )
            setDividerConfig(null)
            // Returning false lets the wheel still handle the touch; ACTION_DOWN only marks that a
            // new selection may be in progress.
            setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    isDurationSelectionPending = true
                }
                false
            }
            // The index maps into durationOptions; an index outside the list yields "".
            setOnItemSelectListener { index ->
                selectedDuration = durationOptions.getOrNull(index)?.toString().orEmpty()
                isDurationSelectionPending = false
                // Finishes a generate tap that arrived mid-scroll, now using the settled duration.
                if (generateAfterDurationSettled) {
                    generateAfterDurationSettled = false
                    submitGenerateCourse()
                }
            }
        }
    }

    /** 刷新 wheelview 滚轮数据与初始选中项。 */
    private fun bindDurationWheel() {
        // Labels are whole minutes by integer division: 1500 gives "25".
        val pickerItems = durationOptions.map { durationSeconds ->
            (durationSeconds / 60).toString()
        }
        if (pickerItems.isEmpty()) return
        // A selection that is not in the list gives -1, which is coerced to the first item.
        val selectedIndex = durationOptions
            .indexOfFirst { it == selectedDuration.toIntOrNull() }
            .coerceAtLeast(0)
        mDataBinding.wheelDuration.apply {
            // Posting defers setItems to the view's message queue; the layout requests on the
            // wheel and its parent let the section resize to the new items.
            post {
                setItems(pickerItems, selectedIndex)
                requestLayout()
                (parent as? View)?.requestLayout()
            }
        }
    }

    /** 接口返回分钟值，页面选择提交时统一转成秒级 duration。 */
    private fun buildDurationOptions(minDuration: Int, maxDuration: Int): List<Int> {
        // Example: min 10 and max 90 become 600 and 5400 seconds. Stepping 5 minutes below 30, 10
        // minutes below 60 and 15 minutes after that gives 10, 15, 20, 25, 30, 40, 50, 60, 75 and
        // 90 minutes.
        val minSeconds = minDuration.toDurationSeconds()
        val maxSeconds = maxDuration.toDurationSeconds()
        // An invalid range gives an empty list, which hides the duration section and leaves the
        // duration "".
        if (minSeconds <= 0 || maxSeconds < minSeconds) return emptyList()
        val options = mutableListOf<Int>()
        var value = minSeconds
        while (value <= maxSeconds) {
            options += value
            // 步进：30分钟内 5分钟、30-60分钟 10分钟、60分钟以上 15分钟
            val step = when {
                value < 30 * 60 -> 5 * 60
                value < 60 * 60 -> 10 * 60
                else -> 15 * 60
            }
            value += step
        }
        return options.distinct()
    }

    /** 使用 Flexbox 承接可换行的完整文案选项。 */
    private fun initOptionList(recyclerView: RecyclerView, adapter: HeartGenerateCourseOptionAdapter) {
        // Row direction with wrapping lets labels of different widths flow onto new lines instead
        // of scrolling.
        val layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        layoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(OptionSpacingDecoration())
        adapter.setOnItemClickListener { _, _, position ->
            val value = adapter.data[position].value
            adapter.selectedValue = value
            // The handler compares by identity (===) to find which field the clicked list updates.
            if (adapter === deviceAdapter) {
                selectedEquipmentId = value
                // Changing the device rebuilds the run-type options for the new equipment.
                renderRunTypeByDevice()
            } else if (adapter === runTypeAdapter) {
                // 记录跑步机的跑步类型，用于切换设备后恢复
                selectedRunType = value
                // Both fields are updated so the choice can be restored after switching away from
                // the treadmill and back.
                selectedTreadmillRunType = value
            } else if (adapter === targetAdapter) {
                selectedTarget = value
            } else if (adapter === gradeAdapter) {
                selectedGrade = value
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.btnGenerate.id -> {
                // 时长滚轮尚未停止时，待选中回调后自动提交。
                if (isDurationSelectionPending) {
                    generateAfterDurationSettled = true
                    return
                }
                submitGenerateCourse()
            }
        }
    }

    /** 当前页面条件全部确定后，再向接口提交最终生成参数。 */
    private fun submitGenerateCourse() {
        // 隐藏的分组沿用默认值，展示的分组需要显式选择。
        syncDefaultSelections()
        // Checks run in section order and stop at the first visible section with no selection,
        // showing its toast.
        if (shouldShowOptionPicker(equipmentOptions) && selectedEquipmentId.isBlank()) {
            "请选择训练设备".toast()
            return
        }
        if (shouldShowRunTypePicker() && selectedRunType.isBlank()) {
            "请选择跑步类型".toast()
            return
        }
        // Options come from the view model's latest condition; with no condition the list is
        // empty, the section counts as hidden and no choice is required.
        if (shouldShowOptionPicker(mViewModel.condition.value?.sportTarget.orEmpty()) && selectedTarget.isBlank()) {
            "请选择训练目标".toast()
            return
        }
        if (shouldShowOptionPicker(mViewModel.condition.value?.optionalGrade.orEmpty()) && selectedGrade.isBlank()) {
            "请选择难度".toast()
            return
        }
        if (shouldShowOptionPicker(durationOptions) && selectedDuration.isBlank()) {
            "请选择课程时长".toast()
            return
        }
        HeartRateTrack.click("HR_AIcreatclass", "creat_click")
        // The run type is sent as scene; for equipment that is not a treadmill it comes from
        // syncDefaultSceneIfNeeded.
        mViewModel.generate(
            sportTarget = selectedTarget,
            grade = selectedGrade,
            duration = selectedDuration,
            equipmentId = selectedEquipmentId,
            scene = selectedRunType,
        )
    }

    /** 只有一个可选项时，不展示对应筛选块。 */
    private fun shouldShowOptionPicker(options: List<*>): Boolean = options.size > 1

    /** 根据可选项数量控制模块显隐。 */
    private fun setSectionVisible(section: View, visible: Boolean) {
        section.isVisible = visible
    }

    /** 第一个可见模块不需要顶部间距，其余模块保持 32 的节奏。 */
    private fun refreshSectionSpacing() {
        // Turns true at the first visible section, so only later visible sections get the top gap.
        var hasVisibleSection = false
        listOf(
            mDataBinding.sectionDevice,
            mDataBinding.sectionRunType,
            mDataBinding.sectionTarget,
            mDataBinding.sectionGrade,
            mDataBinding.sectionDuration,
        ).forEach { section ->
            if (!section.isVisible) return@forEach
            (section.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.topMargin = if (hasVisibleSection) {
                    // SECTION_GAP is in dp and converted to pixels here.
                    SECTION_GAP.vbDp2px2Int()
                } else {
                    0
                }
                // Assigning the params back makes the view apply the changed margin.
                section.layoutParams = layoutParams
            }
            hasVisibleSection = true
        }
    }

    /** 渲染设备选择块，并联动跑步类型。 */
    private fun renderDeviceSection() {
        deviceAdapter.setList(
            equipmentOptions.map {
                HeartGenerateCourseOption(value = it.equipmentId.toString(), name = it.name)
            }
        )
        val showDevice = shouldShowOptionPicker(equipmentOptions)
        setSectionVisible(mDataBinding.sectionDevice, showDevice)
        if (showDevice) {
            // With several devices shown, the choice follows the priority rules in
            // selectDefaultDevice.
            selectDefaultDevice()
        } else {
            // 单项时隐藏分组，但仍要保留默认值参与后续推导。
            selectedEquipmentId = equipmentOptions.firstOrNull()?.equipmentId?.toString().orEmpty()
        }
        // Set even when the section is hidden, so the list state matches the field.
        deviceAdapter.selectedValue = selectedEquipmentId
        renderRunTypeByDevice()
    }

    /** 接口有多个目标时展示目标选择块，只有一个时隐藏。 */
    private fun renderTargetSection(targets: List<HeartGenerateCourseCondition.SportTarget>) {
        targetAdapter.setList(
            targets.map {
                HeartGenerateCourseOption(value = it.code.toString(), name = it.name)
            }
        )
        val showTarget = shouldShowOptionPicker(targets)
        setSectionVisible(mDataBinding.sectionTarget, showTarget)
        // A hidden target section still fixes its only value, or "" when the list is empty.
        if (!showTarget) {
            selectedTarget = targets.firstOrNull()?.code?.toString().orEmpty()
            targetAdapter.selectedValue = selectedTarget
        }
    }

    /** 接口有多个难度时展示难度选择块，只有一个时隐藏。 */
    private fun renderGradeSection(grades: List<HeartGenerateCourseCondition.OptionalGrade>) {
        gradeAdapter.setList(
            grades.map {
                HeartGenerateCourseOption(value = it.grade.toString(), name = it.gradeDesc)
            }
        )
        val showGrade = shouldShowOptionPicker(grades)
        setSectionVisible(mDataBinding.sectionGrade, showGrade)
        if (!showGrade) {
            selectedGrade = grades.firstOrNull()?.grade?.toString().orEmpty()
            gradeAdapter.selectedValue = selectedGrade
        }
    }

    /** 接口有多个时长时展示时长滚轮，只有一个时隐藏。 */
    private fun renderDurationSection() {
        val showDuration = shouldShowOptionPicker(durationOptions)
        setSectionVisible(mDataBinding.sectionDuration, showDuration)
        // With one option the wheel is not bound and that single duration is used; with none the
        // duration becomes "".
        if (!showDuration) {
            selectedDuration = durationOptions.firstOrNull()?.toString().orEmpty()
            return
        }
        bindDurationWheel()
    }

    /** 页面没有展示某个可选块时，沿用接口默认值或空值。 */
    private fun syncDefaultSelections() {
        // Runs just before validation, so each hidden section takes its value from the latest
        // condition rather than from an earlier selection.
        if (!shouldShowOptionPicker(equipmentOptions)) {
            selectedEquipmentId = equipmentOptions.firstOrNull()?.equipmentId?.toString().orEmpty()
        }
        syncDefaultSceneIfNeeded()
        val sportTarget = mViewModel.condition.value?.sportTarget.orEmpty()
        if (!shouldShowOptionPicker(sportTarget)) {
            selectedTarget = sportTarget.firstOrNull()?.code?.toString().orEmpty()
        }
        val optionalGrade = mViewModel.condition.value?.optionalGrade.orEmpty()
        if (!shouldShowOptionPicker(optionalGrade)) {
            selectedGrade = optionalGrade.firstOrNull()?.grade?.toString().orEmpty()
        }
        if (!shouldShowOptionPicker(durationOptions)) {
            selectedDuration = durationOptions.firstOrNull()?.toString().orEmpty()
        }
    }

    /** 页面默认选择优先保持用户刚刚选中的设备，其次使用入口 ID，最后退回接口返回的第一项。 */
    private fun selectDefaultDevice() {
        // Example: if the current id is no longer offered and the entry id "5" is offered, "5" is
        // chosen; if not, the first device is chosen.
        if (selectedEquipmentId.isBlank() || equipmentOptions.none { it.equipmentId.toString() == selectedEquipmentId }) {
            selectedEquipmentId = if (entryEquipmentId.isNotBlank() && equipmentOptions.any { it.equipmentId.toString() == entryEquipmentId }) {
                entryEquipmentId
            } else {
                equipmentOptions.firstOrNull()?.equipmentId?.toString().orEmpty()
            }
        }
        deviceAdapter.selectedValue = selectedEquipmentId
    }

    /** 跑步类型只对跑步机生效，随所选设备联动。 */
    private fun renderRunTypeByDevice() {
        val equipment = currentEquipment()
        // Run types exist only for the treadmill, and the SCENE_MIXED_RUN scene is left out of the
        // choices.
        val sceneOptions = if (isTreadmill(equipment)) {
            equipment?.scene
                ?.filter { it.code != SCENE_MIXED_RUN }
                ?.map { scene ->
                    HeartGenerateCourseOption(value = scene.code.toString(), name = scene.name)
                }
                .orEmpty()
        } else {
            emptyList()
        }
        runTypeAdapter.setList(sceneOptions)
        val showRunType = isTreadmill(equipment) && shouldShowOptionPicker(sceneOptions)
        setSectionVisible(mDataBinding.sectionRunType, showRunType)
        // Spacing is refreshed here as well, because a device click changes run-type visibility
        // without a new condition emission.
        refreshSectionSpacing()
        if (showRunType) {
            // 切换设备后恢复之前选中的跑步机跑步类型
            selectedRunType = sceneOptions.firstOrNull { it.value == selectedTreadmillRunType }?.value.orEmpty()
            runTypeAdapter.selectedValue = selectedRunType
        } else {
            // For a treadmill with at most one option, the run type is the first filtered scene,
            // or else the first raw scene, which may be the excluded mixed-run one.
            if (isTreadmill(equipment)) {
                // 单项时隐藏分组，但仍要保留默认值参与后续推导。
                selectedRunType = sceneOptions.firstOrNull()?.value
                    ?: equipment?.scene?.firstOrNull()?.code?.toString().orEmpty()
                // The highlight is cleared because the section is hidden.
                runTypeAdapter.selectedValue = ""
            }else {
                selectedRunType = ""
                runTypeAdapter.selectedValue = ""
            }
        }
    }

    /** 条件刷新后，把内存中已选的值重新贴到列表上。 */
    private fun restoreInMemorySelections() {
        // Re-applies remembered target and grade to the freshly set lists; blank values are
        // skipped so a hidden section's own value is kept.
        if (selectedTarget.isNotBlank()) {
            targetAdapter.selectedValue = selectedTarget
        }
        if (selectedGrade.isNotBlank()) {
            gradeAdapter.selectedValue = selectedGrade
        }
    }

    /**
     * Repeats the option building of renderRunTypeByDevice; equipment that is not a treadmill
     * gives an empty list and so returns false.
     */
    private fun shouldShowRunTypePicker(): Boolean {
        val equipment = currentEquipment()
        val sceneOptions = if (isTreadmill(equipment)) {
            equipment?.scene
                ?.filter { it.code != SCENE_MIXED_RUN }
                ?.map { scene ->
                    HeartGenerateCourseOption(value = scene.code.toString(), name = scene.name)
                }
                .orEmpty()
        } else {
            emptyList()
        }
        return shouldShowOptionPicker(sceneOptions)
    }

    /** 未选择跑步类型时，回退到当前设备的第一个场景。 */
    private fun syncDefaultSceneIfNeeded() {
        // Nothing changes if a run type is already set or the picker is shown, where the user must
        // choose.
        if (selectedRunType.isNotBlank() || shouldShowRunTypePicker()) return
        // For equipment that is not a treadmill, renderRunTypeByDevice left "", so the first scene
        // of that equipment is sent.
        selectedRunType = currentEquipment()?.scene?.firstOrNull()?.code?.toString().orEmpty()
    }

    private fun currentEquipment(): HeartGenerateCourseCondition.SportEquipment? {
        // Returns null when no option matches, for example while the selected id is "".
        return equipmentOptions.firstOrNull { it.equipmentId.toString() == selectedEquipmentId }
    }

    private fun isTreadmill(equipment: HeartGenerateCourseCondition.SportEquipment?): Boolean {
        // Only equipment whose id string equals "2" gets run-type handling.
        return equipment?.equipmentId?.toString() == "2"
    }

    /** 1..240 视为分钟值并转成秒，其余值按秒处理。 */
    private fun Int.toDurationSeconds(): Int {
        // Example: 30 becomes 1800, while 300 is kept as 300 seconds. Zero and negative values
        // stay as they are, and buildDurationOptions rejects them.
        return if (this in 1..240) this * 60 else this
    }

    /** 选项之间保留统一留白，避免标签贴边。 */
    private class OptionSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each item gets 8dp on its right and bottom, so both horizontal gaps and wrapped rows
            // are spaced.
            outRect.right = 8.vbDp2px2Int()
            outRect.bottom = 8.vbDp2px2Int()
        }
    }

    private companion object {
        private const val SECTION_GAP = 32
        private const val DEFAULT_DURATION_SECONDS = 25 * 60
        /**
         * Scene code that renderRunTypeByDevice and shouldShowRunTypePicker leave out of the
         * run-type choices.
         */
        private const val SCENE_MIXED_RUN = 4
    }

}
