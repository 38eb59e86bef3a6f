/*
 * Shows a heart-rate training plan as a horizontal row of week tabs above a schedule list for the
 * selected week, in either a pending-confirmation layout or an in-progress layout. Plan detail
 * arrives through the view model's planDetail observer and goes into applyUiState. That method
 * rebuilds the tabs, the phase ids and the per-week schedule cache, and then updateScheduleList
 * renders the selected week's items and its goal header. Tab clicks, onResume and
 * loadSelectedWeekDetailIfNeeded request more detail by phase id. Equipment choices are remembered
 * per plan and date and reapplied each time schedules are rebuilt, while confirming a plan drives
 * a loading dialog and a forced reload.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.toast
import com.evvevik.heartrate.adapter.HeartPlanScheduleAdapter
import com.evvevik.heartrate.adapter.HeartPlanWeekTabAdapter
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateNavigator
import com.evvevik.heartrate.bean.DateState
import com.evvevik.heartrate.bean.HeartPlanChangedEvent
import com.evvevik.heartrate.bean.HeartPlanDetailResponse
import com.evvevik.heartrate.bean.HeartPlanScheduleItem
import com.evvevik.heartrate.bean.HeartPlanUiState
import com.evvevik.heartrate.bean.HeartPlanWeekGoalUi
import com.evvevik.heartrate.bean.HeartPlanWeekTab
import com.evvevik.heartrate.bean.defaultSelectedWeekIndex
import com.evvevik.heartrate.bean.selectEquipment
import com.evvevik.heartrate.bean.toPlanListUiState
import com.evvevik.heartrate.databinding.HrActivityHeartPlanListBinding
import com.evvevik.heartrate.dialog.HeartPlanConfirmLoadingDialog
import com.evvevik.heartrate.dialog.HeartPlanMoreDialog
import com.evvevik.heartrate.dialog.HeartPlanPhaseCountChangedDialog
import com.evvevik.heartrate.dialog.HeartPlanRegenerateConfirmDialog
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.HeartPlanConfirmFeedback
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.utils.bindHeartPlanPendingTopBanner
import com.evvevik.heartrate.viewmodel.HeartPlanViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible
import org.greenrobot.eventbus.EventBus

/**
 * 心率计划列表页
 */
class HeartPlanListActivity :
    VBActivity<HrActivityHeartPlanListBinding, HeartPlanViewModel>(),
    View.OnClickListener {
    companion object {
        private const val TAG = "HeartPlanListActivity"
    }

    /**
     * Both adapters are created on first use in initWeekTabs and initScheduleList and then reused
     * for the life of the activity.
     */
    private val weekTabAdapter by lazy { HeartPlanWeekTabAdapter() }
    private val scheduleAdapter by lazy { HeartPlanScheduleAdapter() }

    /**
     * A tab's phase id is looked up in weekPhaseIds by the tab's own index, so applyUiState
     * rebuilds both lists together.
     */
    private val weekTabs = mutableListOf<HeartPlanWeekTab>()
    private val weekPhaseIds = mutableListOf<String>()
    /**
     * Maps a tab's scheduleKey to that week's items, with the stored equipment selection already
     * applied; applyUiState replaces the whole map on each detail.
     */
    private val weekScheduleMap = LinkedHashMap<String, List<HeartPlanScheduleItem>>()
    /**
     * Holds the goal for each scheduleKey. It is replaced from every UI state, and a missing key
     * hides the goal header.
     */
    private var weekGoalMap: Map<String, HeartPlanWeekGoalUi> = emptyMap()
    /**
     * Holds the header inflated once by ensureWeekGoalHeader, so the adapter never gets a second
     * header.
     */
    private var weekGoalHeaderView: View? = null
    /**
     * Starts from the intent extra and is later overwritten by a non-blank detail id or by a
     * confirmed plan id.
     */
    private var planId: String = ""
    private var preferredEquipmentId: String = ""
    /**
     * When true, back navigation also closes the activities stacked above the heart home screen.
     */
    private var fromConfirmSuccess = false
    /**
     * Downward scroll of the schedule list in pixels, clamped at zero. It is tracked only while
     * the confirm button is visible and is reset on full list refreshes and on entering pending
     * mode.
     */
    private var pendingHeaderScrollDistance = 0
    /**
     * Kept so repeated confirm attempts reuse one loading dialog.
     */
    private var confirmLoadingDialog: HeartPlanConfirmLoadingDialog? = null

    /** 记忆用户在各日程上最后选择的器械 */
    private val selectedEquipmentMap = LinkedHashMap<String, String>()
    /**
     * Holds tokens of plan-and-state pairs whose phase-count popup the user confirmed, so the same
     * popup is not shown again while this activity lives.
     */
    private val dismissedPhaseCountPopupTokens = linkedSetOf<String>()

    /**
     * These three fields record what is currently rendered. applyUiState compares the next detail
     * against them to decide whether to keep the scroll position and the expanded rows.
     */
    private var displayedPlanId: String? = null
    private var displayedNeedsConfirmation: Boolean? = null
    private var displayedWeekScheduleKey: String? = null
    /**
     * Starts at -1 before any detail arrives; getOrNull(-1) gives null, so the first request
     * carries no phase id.
     */
    private var selectedWeekIndex: Int = -1
    /**
     * Non-null while the phase-count dialog is showing; the dialog's dismiss listener clears it.
     */
    private var phaseCountChangedDialog: HeartPlanPhaseCountChangedDialog? = null
    /**
     * Holds the phase ids already requested automatically. This stops repeated requests when a
     * phase keeps coming back with no days, and it is cleared on each forced refresh.
     */
    private val autoLoadedPhaseIds = linkedSetOf<String>()

    /**
     * Ignores the requested color and font flag, always applying the fixed light color with dark
     * font and passing only the navigation bar color through.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#E4FDFF", true, navigationBarColor)
    }

    /**
     * Binding this activity as v lets layout clicks reach onClick. Before any detail arrives
     * weekTabs and the schedule map are empty, so the list starts empty and the goal header starts
     * hidden.
     */
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.tvTitle.vbGone()
        mTitleBar.setToolbarColor(Color.parseColor("#E4FDFF"))
        planId = intent.getStringExtra("PlanId").orEmpty()
        fromConfirmSuccess = intent.getBooleanExtra("extra_from_confirm_success", false)
        preferredEquipmentId = intent.getStringExtra("extra_preferred_equipment_id").orEmpty()
        HeartRateTrack.expose("HR_plan_index")

        initWeekTabs()
        initScheduleList()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads with forceRefresh, which also clears autoLoadedPhaseIds so empty
        // phases may be requested again. On the first resume no phase id is sent, because
        // selectedWeekIndex is still -1.
        refreshSelectedWeek(forceRefresh = true)
    }

    override fun createObserver() {
        mViewModel.planDetail.observe(this) { detail ->
            // A null value only clears the previous plan.
            detail ?: return@observe
            // applyUiState runs first so that selectedWeekIndex and the tab selection reflect this
            // detail before loadSelectedWeekDetailIfNeeded reads them.
            applyUiState(detail.toPlanListUiState(), detail)
            // A blank id leaves the previous planId in place.
            if (detail.id.isNotBlank()) {
                planId = detail.id
            }
            loadSelectedWeekDetailIfNeeded(detail)
            presentPhaseCountChangedDialogIfNeeded(detail)
        }
        mViewModel.planDetailFail.observe(this) { msg ->
            msg.toast()
        }
        mViewModel.confirmPlanSuccess.observe(this) { confirmedPlanId ->
            dismissConfirmLoading()
            HeartPlanConfirmFeedback.showConfirmSuccessToast(this)
            planId = confirmedPlanId
            fromConfirmSuccess = true
            // The button is re-enabled on both success and failure, matching the disable done in
            // onClick.
            mDataBinding.btnConfirmPlan.isEnabled = true
            EventBus.getDefault().post(HeartPlanChangedEvent(confirmedPlanId))
            // The forced reload comes back through the planDetail observer, which reapplies the
            // presentation mode for the confirmed plan.
            mViewModel.getPlanDetail(confirmedPlanId, forceRefresh = true)
        }
        mViewModel.confirmPlanFail.observe(this) { msg ->
            dismissConfirmLoading()
            mDataBinding.btnConfirmPlan.isEnabled = true
            msg.toast()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> handleBackNavigation()
            mDataBinding.layoutWeekReport.id -> navigator().openWeekReportList(this, planId)
            mDataBinding.ivStackIcon.id -> showMoreDialog()
            mDataBinding.btnRegenerate.id -> openGeneratePlan()
            mDataBinding.btnConfirmPlan.id -> {
                // The button stays disabled until confirmPlanSuccess or confirmPlanFail fires,
                // which blocks duplicate confirm requests while one is in flight.
                mDataBinding.btnConfirmPlan.isEnabled = false
                showConfirmLoading()
                mViewModel.confirmPlan(planId)
            }
        }
    }

    override fun onDestroy() {
        // Dismissing a still-showing dialog before the activity is destroyed avoids leaking its
        // window.
        dismissConfirmLoading()
        super.onDestroy()
    }

    private fun showConfirmLoading() {
        // The dialog is created once and cached. The isShowing check keeps a second call from
        // showing it twice.
        val dialog = confirmLoadingDialog ?: HeartPlanConfirmLoadingDialog(this).also {
            confirmLoadingDialog = it
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun dismissConfirmLoading() {
        confirmLoadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onBackPressed() {
        // System back goes through the same path as the back icon, so the post-confirm stack
        // cleanup also applies there.
        handleBackNavigation()
    }

    private fun initWeekTabs() {
        mDataBinding.rvWeekTabs.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The guard keeps a repeat call from stacking a second spacing decoration.
        if (mDataBinding.rvWeekTabs.itemDecorationCount == 0) {
            mDataBinding.rvWeekTabs.addItemDecoration(HorizontalSpaceDecoration(12.vbDp2px2Int()))
        }
        mDataBinding.rvWeekTabs.adapter = weekTabAdapter
        weekTabAdapter.onWeekClick = setOnWeekClick@{ index, item ->
            if (item.isLocked) return@setOnWeekClick
            val phaseId = weekPhaseIds.getOrNull(index)?.takeIf { it.isNotBlank() }
            // When the tab has a phase id, the Boolean returned by getPlanDetail decides whether
            // the selection moves, and false leaves the old tab selected. Without a phase id the
            // click counts as accepted and the schedule switches locally from the cached map.
            val accepted = phaseId?.let { mViewModel.getPlanDetail(planId, phaseId = it, showLoading = true) } ?: true
            if (!accepted) return@setOnWeekClick
            selectedWeekIndex = index
            val updated = weekTabs.mapIndexed { i, t -> t.copy(isSelected = i == index) }
            weekTabs.clear(); weekTabs.addAll(updated)
            weekTabAdapter.setList(updated.toList())
            centerWeekTab(index)
            // With a phase id the list is not updated here; it is redrawn when the requested
            // detail reaches applyUiState through the observer.
            if (phaseId == null) {
                updateScheduleList(item.scheduleKey)
            }
        }

    }

    private fun refreshSelectedWeek(forceRefresh: Boolean = false) {
        if (forceRefresh) {
            autoLoadedPhaseIds.clear()
        }
        // A blank or missing phase id is sent as null, which requests the plan without naming a
        // phase.
        val selectedPhaseId = weekPhaseIds.getOrNull(selectedWeekIndex)?.takeIf { it.isNotBlank() }
        mViewModel.getPlanDetail(planId, selectedPhaseId, forceRefresh)
    }

    private fun loadSelectedWeekDetailIfNeeded(detail: HeartPlanDetailResponse) {
        // Phases are sorted by seq here, as in applyUiState, so selectedWeekIndex refers to the
        // same phase in both places.
        val selectedPhase = detail.phaseList.sortedBy { it.seq }.getOrNull(selectedWeekIndex) ?: return
        // Once the phase has days, its id is released so that a later empty response can trigger
        // one more request.
        if (selectedPhase.dayList.isNotEmpty()) {
            autoLoadedPhaseIds.remove(selectedPhase.id)
            return
        }
        val phaseId = selectedPhase.id.takeIf { it.isNotBlank() } ?: return
        // add returns false for an id already requested. Example: phase p2 arrives empty, so it is
        // requested once; if the reply for p2 is empty again, no further request is sent.
        if (autoLoadedPhaseIds.add(phaseId)) {
            mViewModel.getPlanDetail(planId, phaseId = phaseId, showLoading = true)
        }
    }

    private fun initScheduleList() {
        mDataBinding.rvSchedule.layoutManager = LinearLayoutManager(this)
        if (mDataBinding.rvSchedule.itemDecorationCount == 0) {
            mDataBinding.rvSchedule.addItemDecoration(VerticalSpaceDecoration(12.vbDp2px2Int()))
        }
        mDataBinding.rvSchedule.adapter = scheduleAdapter
        // The header is added before any data so it stays as the first row of the schedule list.
        ensureWeekGoalHeader()
        mDataBinding.rvSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Tracks scroll only in pending mode; in-progress mode shows the title
                // permanently.
                if (mDataBinding.btnConfirmPlan.visibility != View.VISIBLE) return
                pendingHeaderScrollDistance = (pendingHeaderScrollDistance + dy).coerceAtLeast(0)
                // The title appears once the accumulated scroll reaches 230dp. Scrolling down
                // 300dp and then up 100dp leaves 200dp, so the title is hidden again.
                val shouldShow = pendingHeaderScrollDistance >= 230.vbDp2px2Int()
                if (shouldShow) {
                    mDataBinding.tvTitle.vbVisible()
                } else {
                    mDataBinding.tvTitle.vbGone()
                }
            }
        })

        // 切换器械时记住用户最新选择
        scheduleAdapter.onEquipmentSwitch = { item ->
            selectedEquipmentMap[equipmentSelectionKey(item)] = item.selectedEquipmentId
        }

        scheduleAdapter.onTrainItemClick = setOnTrainItemClick@{ item ->
            if (item.itemType == 1) return@setOnTrainItemClick
            // The guards run in a fixed order: pending plan, then future date, then missing
            // template id, and each shows its own toast and stops.
            if (mDataBinding.btnConfirmPlan.visibility == View.VISIBLE) {
                "开启计划即可进入运动".toast()
                return@setOnTrainItemClick
            }
            if (item.dateState == DateState.FUTURE) {
                "还未到开始时间呢，请按节奏进行训练".toast()
                return@setOnTrainItemClick
            }
            if (item.courseTemplateId.isBlank()) {
                "课程信息异常，请稍后重试".toast()
                return@setOnTrainItemClick
            }
            // targetType 2 opens the standard course by template id, 1 opens course detail with
            // the full entry context, and any other value shows the error toast.
            when (item.targetType) {
                2 -> {
                    AIHeartRouter.openStandardCourse(this, item.courseTemplateId)
                }

                1 -> {
                    AIHeartRouter.openCourseDetail(
                        this,
                        AIHeartRouter.AndroidCourseDetailEntryContext(
                            courseId = item.courseTemplateId,
                            courseType = RouterConstant.RouterHeartCourseDetailsActivity.CourseType.NORMAL,
                            duration = item.targetDuration,
                            planId = item.planId,
                            taskId = item.taskId,
                            isToday = item.isToday,
                            planDateState = when (item.dateState) {
                                // The date state is mapped to 0, 1 or 2. FUTURE items already
                                // returned above, but the when expression must still cover every
                                // case.
                                DateState.PAST -> 0
                                DateState.TODAY -> 1
                                DateState.FUTURE -> 2
                            },
                        )
                    )
                }

                else -> {
                    "课程信息异常，请稍后重试".toast()
                }
            }
        }
        // Renders whatever week is currently selected; on first setup this is the empty initial
        // state.
        updateScheduleList(currentWeekScheduleKey())
    }

    private fun navigator(): HeartRateNavigator =
        HeartRateHostRegistry.current()?.navigator ?: error("HeartRateHostRegistry is not installed")

    private fun showMoreDialog() {
        HeartPlanMoreDialog(
            mContext = this,
            onAdjustTrainingDaysClick = { AIHeartRouter.openModifyTrainingDays(this, planId) },
            onHistoryClick = { AIHeartRouter.openTrainingHistory(this) },
            onRegenerateClick = { showRegenerateConfirm() },
        ).show()
    }

    private fun openGeneratePlan() {
        // Passes the equipment id from the intent, which may be blank.
        navigator().openGeneratePlan(this, preferredEquipmentId)
    }

    private fun showRegenerateConfirm() {
        // The regenerate entry in the more dialog asks for confirmation first, whereas
        // btnRegenerate opens generation directly.
        HeartPlanRegenerateConfirmDialog(this) {
            openGeneratePlan()
        }.show()
    }

    /**
     * Example of the second pass: with a 360px-wide row and a tab whose left is 400 and width 80,
     * its center is 440 and the viewport center is 180, so the row scrolls by 260.
     */
    private fun centerWeekTab(index: Int) {
        val rv = mDataBinding.rvWeekTabs
        rv.post {
            // If the layout manager is not linear, centering is skipped.
            val lm = rv.layoutManager as? LinearLayoutManager ?: return@post
            // 先让目标位完成一次对齐，再通过目标项 View 的真实位置做时序稳定的居中修正。
            lm.scrollToPositionWithOffset(index, rv.width / 2)
            rv.post {
                // If the tab view is not laid out yet, the correction pass is skipped and only the
                // first alignment remains.
                val v = lm.findViewByPosition(index) ?: return@post
                val targetCenter = v.left + v.width / 2
                val viewportCenter = rv.width / 2
                rv.smoothScrollBy(targetCenter - viewportCenter, 0)
            }
        }
    }

    /**
     * 刷新指定周的训练计划列表。
     * preservePosition=true 时保留展开状态与滚动位置。
     */
    private fun updateScheduleList(
        weekScheduleKey: String,
        preservePosition: Boolean = false
    ) {
        val lm = mDataBinding.rvSchedule.layoutManager
        // State must be captured before setList, since replacing the data can move the scroll
        // position.
        val savedState = if (preservePosition) lm?.onSaveInstanceState() else null
        val expandedKeys = if (preservePosition) {
            // Expanded rows are matched by their date and itemType pair, because the new items are
            // new objects. A day expanded before a reload stays expanded if the same pair is still
            // present.
            scheduleAdapter.data.filter { it.isExpanded }.map { it.date to it.itemType }.toSet()
        } else {
            emptySet()
        }
        val schedules = weekScheduleMap[weekScheduleKey].orEmpty().map { item ->
            val restored = restoreEquipmentSelection(item)
            // Every item's expanded flag is set explicitly, so a full refresh collapses all rows.
            restored.copy(isExpanded = item.date to item.itemType in expandedKeys)
        }
        scheduleAdapter.setList(schedules)
        bindWeekGoal(weekGoalMap[weekScheduleKey])
        displayedWeekScheduleKey = weekScheduleKey
        if (preservePosition) {
            if (savedState != null && lm != null) {
                lm.onRestoreInstanceState(savedState)
            }
        } else {
            // A full refresh resets scroll tracking and, in pending mode, hides the title to match
            // a list scrolled back to the top.
            pendingHeaderScrollDistance = 0
            if (mDataBinding.btnConfirmPlan.visibility == View.VISIBLE) {
                mDataBinding.tvTitle.vbGone()
            }
            // 不保留位置时滚回列表起点。
            mDataBinding.rvSchedule.scrollToPosition(0)
        }
    }

    private fun ensureWeekGoalHeader(): View {
        // Idempotent: the cached header is returned on each later call.
        weekGoalHeaderView?.let { return it }
        // Inflating with the list as parent gives correct layout params, while attachToRoot false
        // leaves attaching to the adapter.
        val view = layoutInflater.inflate(
            com.evvevik.heartrate.R.layout.hr_include_heart_plan_week_goal_header,
            mDataBinding.rvSchedule,
            false
        )
        val dividerView = view.findViewById<View>(com.evvevik.heartrate.R.id.viewWeekGoalDivider)
        dividerView.vbGone()
        // 去掉头部的顶部内边距
        view.setPadding(view.paddingLeft, 0, view.paddingRight, view.paddingBottom)
        weekGoalHeaderView = view
        scheduleAdapter.addHeaderView(view)
        return view
    }

    private fun bindWeekGoal(goal: HeartPlanWeekGoalUi?) {
        val header = ensureWeekGoalHeader()
        if (goal == null) {
            // The header is hidden rather than removed, so the cached instance and its adapter
            // slot stay valid.
            header.vbGone()
            return
        }
        header.vbVisible()
        // A blank description falls back to a default text.
        val desc = goal.goalDescription.ifBlank { "唤醒身体适应强度" }
        val root = header.findViewById<View>(com.evvevik.heartrate.R.id.layoutWeekGoal)
        root.findViewById<TextView>(com.evvevik.heartrate.R.id.tvWeekGoalTitle).text = "本周目标："
        root.findViewById<TextView>(com.evvevik.heartrate.R.id.tvWeekGoalDescription).text = desc
        bindMetricValue(
            valueView = root.findViewById(com.evvevik.heartrate.R.id.tvWeekGoalKcalValue),
            suffixView = root.findViewById(com.evvevik.heartrate.R.id.tvWeekGoalKcalSuffix),
            current = goal.consumedKcal,
            target = goal.targetKcal,
            showsProgress = goal.showsProgress,
        )
        bindMetricValue(
            valueView = root.findViewById(com.evvevik.heartrate.R.id.tvWeekGoalDurationValue),
            suffixView = root.findViewById(com.evvevik.heartrate.R.id.tvWeekGoalDurationSuffix),
            current = goal.consumedMinutes,
            target = goal.targetMinutes,
            showsProgress = goal.showsProgress,
        )
        bindWeekGoalHelp(root)
    }

    private fun bindWeekGoalHelp(weekGoalRoot: View) {
        val helpView = weekGoalRoot.findViewById<View>(com.evvevik.heartrate.R.id.ivWeekGoalHelp)
        helpView.vbVisible()
        helpView.setOnClickListener {
            navigator().openPlanIntroduction(this)
        }
    }

    private fun bindMetricValue(
        valueView: TextView,
        suffixView: TextView,
        current: Int,
        target: Int,
        showsProgress: Boolean,
    ) {
        // The branches are tried in order. With progress on, current 120 and target 300 show "120"
        // with suffix "/300". With progress off and target 300, "300" is shown. With target 0 and
        // current 45, "45" is shown; with both 0, "--" is shown.
        when {
            showsProgress && target > 0 -> {
                valueView.text = current.toString()
                suffixView.text = "/$target"
                suffixView.vbVisible()
            }

            target > 0 -> {
                valueView.text = target.toString()
                suffixView.vbGone()
            }

            current > 0 -> {
                valueView.text = current.toString()
                suffixView.vbGone()
            }

            else -> {
                valueView.text = "--"
                suffixView.vbGone()
            }
        }
    }

    private fun currentWeekScheduleKey(): String =
        weekTabs.firstOrNull { it.isSelected }?.scheduleKey ?: weekTabs.firstOrNull()?.scheduleKey.orEmpty()

    private fun handleBackNavigation() {
        if (fromConfirmSuccess) {
            // 确认成功后返回时，关闭首页之上的页面
            CommonApp.activityManger.closeActivitiesAfter(HeartHomeNewActivity::class.java)
        }
        // Always closes this screen after the optional stack cleanup.
        AIHeartRouter.close(this)
    }

    private fun applyUiState(uiState: HeartPlanUiState, detail: HeartPlanDetailResponse) {
        val isSamePlan = displayedPlanId == detail.id
        // The position is kept only when the same plan is shown in the same confirmation mode. A
        // resume reload keeps the tab and scroll, while a change in needsConfirmation falls back
        // to the default week.
        val preservePosition = isSamePlan &&
            displayedNeedsConfirmation == uiState.needsConfirmation
        // Read before weekPhaseIds is cleared below, so it still names the previously selected
        // phase.
        val previousPhaseId = weekPhaseIds.getOrNull(selectedWeekIndex)
        val sortedPhases = detail.phaseList.sortedBy { it.seq }
        // The previous selection is matched by phase id rather than index, so it follows the phase
        // if its position changed.
        val detailSelectedIndex = sortedPhases.indexOfFirst {
            !previousPhaseId.isNullOrBlank() && it.id == previousPhaseId
        }
        // The mode is applied before the list refresh, because updateScheduleList and the scroll
        // listener check the confirm button's visibility.
        applyPresentationMode(uiState)
        weekGoalMap = uiState.weekGoalMap
        val targetSelectedIndex = if (preservePosition && detailSelectedIndex >= 0) {
            detailSelectedIndex
        } else {
            detail.defaultSelectedWeekIndex()
        }

        weekTabs.clear()
        weekPhaseIds.clear()
        weekPhaseIds.addAll(sortedPhases.map { it.id })
        val normalizedTabs = uiState.weekTabs.mapIndexed { index, tab ->
            val shouldSelect = if (uiState.weekTabs.isNotEmpty()) {
                // An in-range target selects exactly that tab; otherwise each tab keeps its own
                // selection flag.
                if (targetSelectedIndex in uiState.weekTabs.indices) index == targetSelectedIndex else tab.isSelected
            } else {
                false
            }
            tab.copy(isSelected = shouldSelect)
        }.toMutableList()
        // If no tab ended up selected, the first tab is selected so at least one tab always is.
        if (normalizedTabs.isNotEmpty() && normalizedTabs.none { it.isSelected }) {
            normalizedTabs[0] = normalizedTabs[0].copy(isSelected = true)
        }
        // Falls back to 0 when there are no tabs at all.
        selectedWeekIndex = normalizedTabs.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        weekTabs.addAll(normalizedTabs)

        weekScheduleMap.clear()
        uiState.weekScheduleMap.forEach { (key, value) ->
            weekScheduleMap[key] = value.map { restoreEquipmentSelection(it) }
        }

        weekTabAdapter.setList(weekTabs.toList())
        centerWeekTab(selectedWeekIndex)
        val currentKey = currentWeekScheduleKey()
        // The scroll is kept only if, in addition, the same week key was already on screen.
        updateScheduleList(currentKey, preservePosition = preservePosition && displayedWeekScheduleKey == currentKey)
        // Recorded after rendering so that the next detail compares against what is now shown.
        displayedPlanId = detail.id
        displayedNeedsConfirmation = uiState.needsConfirmation
    }

    private fun applyPresentationMode(uiState: HeartPlanUiState) {
        // Pending mode shows the banner, the bottom mask, regenerate and confirm, and hides the
        // week report and more icon. It also uses a transparent toolbar and a 106dp list bottom
        // margin, while in-progress mode reverses all of this with a 16dp margin.
        if (uiState.needsConfirmation) {
            pendingHeaderScrollDistance = 0
            mDataBinding.ivPendingTopBanner.vbVisible()
            mDataBinding.viewTopGradient.vbGone()
            mDataBinding.tvTitle.vbGone()
            mDataBinding.layoutWeekReport.vbGone()
            mDataBinding.ivStackIcon.vbGone()
            mDataBinding.viewBottomMask.vbVisible()
            mDataBinding.btnRegenerate.vbVisible()
            mDataBinding.btnConfirmPlan.vbVisible()
            mDataBinding.ivPendingTopBanner.bindHeartPlanPendingTopBanner(uiState.sportTarget)
            applyPendingLayoutConstraints()
            mDataBinding.rvSchedule.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 106.vbDp2px2Int()
            }
            mTitleBar.setToolbarColor(Color.TRANSPARENT)
        } else {
            mDataBinding.ivPendingTopBanner.vbGone()
            mDataBinding.viewTopGradient.vbVisible()
            mDataBinding.tvTitle.vbVisible()
            mDataBinding.layoutWeekReport.vbVisible()
            mDataBinding.ivStackIcon.vbVisible()
            mDataBinding.viewBottomMask.vbGone()
            mDataBinding.btnRegenerate.vbGone()
            mDataBinding.btnConfirmPlan.vbGone()
            applyInProgressLayoutConstraints()
            mDataBinding.rvSchedule.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 16.vbDp2px2Int()
            }
            mTitleBar.setToolbarColor(Color.parseColor("#E4FDFF"))
        }
    }

    /**
     * In pending mode the tabs' bottom is anchored 54dp above the banner's bottom, and the content
     * sheet starts 12dp below the tabs.
     */
    private fun applyPendingLayoutConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mDataBinding.layoutRoot)
        // Each mode clears the tabs' opposite vertical anchor, so switching modes back and forth
        // never leaves both top and bottom constraints set.
        constraintSet.clear(mDataBinding.rvWeekTabs.id, ConstraintSet.TOP)
        constraintSet.connect(
            mDataBinding.rvWeekTabs.id,
            ConstraintSet.BOTTOM,
            mDataBinding.ivPendingTopBanner.id,
            ConstraintSet.BOTTOM,
            54.vbDp2px2Int(),
        )
        constraintSet.clear(mDataBinding.viewContentSheet.id, ConstraintSet.TOP)
        constraintSet.connect(
            mDataBinding.viewContentSheet.id,
            ConstraintSet.TOP,
            mDataBinding.rvWeekTabs.id,
            ConstraintSet.BOTTOM,
            12.vbDp2px2Int(),
        )
        constraintSet.applyTo(mDataBinding.layoutRoot)
    }

    /**
     * In in-progress mode the tabs hang 16dp below the title area, and the content sheet again
     * starts 12dp below them.
     */
    private fun applyInProgressLayoutConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mDataBinding.layoutRoot)
        constraintSet.clear(mDataBinding.rvWeekTabs.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            mDataBinding.rvWeekTabs.id,
            ConstraintSet.TOP,
            mDataBinding.layoutTitle.id,
            ConstraintSet.BOTTOM,
            16.vbDp2px2Int(),
        )
        constraintSet.clear(mDataBinding.viewContentSheet.id, ConstraintSet.TOP)
        constraintSet.connect(
            mDataBinding.viewContentSheet.id,
            ConstraintSet.TOP,
            mDataBinding.rvWeekTabs.id,
            ConstraintSet.BOTTOM,
            12.vbDp2px2Int(),
        )
        constraintSet.applyTo(mDataBinding.layoutRoot)
    }

    override fun useTranslucent(): Boolean = true

    private fun restoreEquipmentSelection(item: HeartPlanScheduleItem): HeartPlanScheduleItem {
        // Items without device tasks are returned unchanged.
        if (item.deviceTasks.isEmpty()) return item
        // A saved choice for this plan and date wins. Next comes the intent's preferred equipment,
        // but only if this item offers it; otherwise the item is left as is.
        val savedEquipmentId = selectedEquipmentMap[equipmentSelectionKey(item)]
        if (savedEquipmentId != null) {
            return item.selectEquipment(savedEquipmentId)
        }
        return if (
            preferredEquipmentId.isNotBlank() &&
            item.deviceTasks.any { it.equipmentId == preferredEquipmentId }
        ) {
            item.selectEquipment(preferredEquipmentId)
        } else {
            item
        }
    }

    /**
     * Joins the plan id and date with an underscore; plan "A" with date value d gives "A_d".
     */
    private fun equipmentSelectionKey(item: HeartPlanScheduleItem): String = item.planId.plus("_").plus(item.date)

    private fun presentPhaseCountChangedDialogIfNeeded(detail: HeartPlanDetailResponse) {
        // The popup is skipped if the detail does not ask for it, if one is already showing, if
        // the plan id is blank, or if this plan-and-state token was already confirmed.
        if (!detail.shouldPresentPhaseCountChangedPopup()) return
        if (phaseCountChangedDialog?.isShowing == true) return
        val safePlanId = detail.id.trim()
        if (safePlanId.isEmpty()) return
        // A new state value for the same plan builds a new token, so its popup shows again.
        val phaseCountChangedToken = "$safePlanId-${detail.phaseCountChangedState}"
        if (phaseCountChangedToken in dismissedPhaseCountPopupTokens) return

        lateinit var dialog: HeartPlanPhaseCountChangedDialog
        dialog = HeartPlanPhaseCountChangedDialog(this, detail).apply {
            // On success the token is recorded, the dialog closes and the plan is force-reloaded.
            // On failure the confirm action is enabled again so the user can retry.
            confirmListener = {
                mViewModel.closePhaseCountChangedState(safePlanId) { success ->
                    if (success) {
                        dismissedPhaseCountPopupTokens.add(phaseCountChangedToken)
                        dismiss()
                        mViewModel.getPlanDetail(safePlanId, forceRefresh = true)
                    } else {
                        setConfirmEnabled(true)
                    }
                }
            }
            // Clearing the reference lets a later detail present a fresh dialog.
            setOnDismissListener {
                phaseCountChangedDialog = null
            }
        }
        phaseCountChangedDialog = dialog
        dialog.show()
    }

    private class HorizontalSpaceDecoration(
        private val space: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item except the first gets a left gap. NO_POSITION is -1, so views being
            // removed get no gap either.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = space
            }
        }
    }

    private class VerticalSpaceDecoration(
        private val space: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every row except adapter position 0 gets a top gap, so no space appears above the
            // first row.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = space
            }
        }
    }
}
