/*
 * Shows a generated heart-rate training plan week by week and lets the user confirm it, regenerate
 * it, or, once it is confirmed, open the plan list. Every resume asks the view model for the plan
 * detail of the selected phase, and the planDetail observer rebuilds the week tabs, the per-week
 * schedule and goal maps, and the status-dependent header and buttons from that response. Tabs,
 * phase ids and the selected index are read by position, so they are rebuilt together on each
 * response. Equipment choices live in a separate map and are reapplied whenever schedule items are
 * rebuilt. Confirming disables the button and shows a loading dialog until a success or failure
 * result arrives.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.toast
import com.evvevik.heartrate.R
import com.evvevik.heartrate.adapter.HeartPlanScheduleAdapter
import com.evvevik.heartrate.adapter.HeartPlanWeekTabAdapter
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.bean.DateState
import com.evvevik.heartrate.bean.HeartPlanChangedEvent
import com.evvevik.heartrate.bean.HeartPlanDetailResponse
import com.evvevik.heartrate.bean.HeartPlanScheduleItem
import com.evvevik.heartrate.bean.HeartPlanUiState
import com.evvevik.heartrate.bean.HeartPlanWeekGoalUi
import com.evvevik.heartrate.bean.HeartPlanWeekTab
import com.evvevik.heartrate.bean.defaultSelectedWeekIndex
import com.evvevik.heartrate.bean.selectEquipment
import com.evvevik.heartrate.bean.toPreviewUiState
import com.evvevik.heartrate.databinding.HrActivityHeartPlanPreviewBinding
import com.evvevik.heartrate.dialog.HeartPlanConfirmLoadingDialog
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
import kotlin.math.abs

/**
 * Implements View.OnClickListener itself; the binding gets this instance through setV, so clicks
 * on the back, regenerate and confirm views arrive in onClick.
 */
class HeartPlanPreviewActivity : VBActivity<HrActivityHeartPlanPreviewBinding, HeartPlanViewModel>(),
    View.OnClickListener {

    private val weekTabAdapter by lazy { HeartPlanWeekTabAdapter() }
    private val scheduleAdapter by lazy { HeartPlanScheduleAdapter() }
    /**
     * Current tabs. After a non-empty response at least one is selected, because applyUiState
     * forces the first tab when none is.
     */
    private val weekTabs = mutableListOf<HeartPlanWeekTab>()
    /**
     * Phase ids sorted by seq, looked up by tab position. A blank or missing id means a tab
     * switches locally instead of fetching.
     */
    private val weekPhaseIds = mutableListOf<String>()
    /**
     * Schedule items per tab scheduleKey, already merged with the user's equipment choices.
     */
    private val weekScheduleMap = linkedMapOf<String, List<HeartPlanScheduleItem>>()
    private val weekGoalMap = linkedMapOf<String, HeartPlanWeekGoalUi>()
    /**
     * Phases for which one forced fetch was already sent because their day list came back empty.
     * Without this set, each empty response would trigger the observer again and refetch without
     * end.
     */
    private val autoLoadedPhaseIds = mutableSetOf<String>()
    /**
     * Starts from the "PlanId" intent extra and is replaced by the response id whenever that id is
     * not blank.
     */
    private var planId = ""
    private var planStatus = PLAN_STATUS_WAITING_CONFIRM
    /**
     * -1 means no week chosen yet, so applyUiState falls back to the plan's default week.
     */
    private var selectedWeekIndex = -1
    private var confirmLoadingDialog: HeartPlanConfirmLoadingDialog? = null
    private var loadFailureDialog: HintDialog? = null
    /**
     * Keyed by equipmentSelectionKey, so a choice survives every rebuild of the schedule from a
     * new response.
     */
    private val selectedEquipmentMap = mutableMapOf<String, String>()

    /**
     * Ignores the requested color and always uses the same light blue that initData sets on the
     * toolbar.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#A1D1FB", true, navigationBarColor)
    }

    override fun useTranslucent(): Boolean = true

    /**
     * The hero banner first uses the sport target from the creation session, falling back to 1
     * when it is not positive. applyUiState rebinds it with the plan's own target once a plan that
     * needs confirmation arrives.
     */
    override fun initData() {
        mDataBinding.setV(this)
        mDataBinding.tvTitle.visibility = View.GONE
        mTitleBar.setToolbarColor(Color.parseColor("#A1D1FB"))
        planId = intent.getStringExtra("PlanId").orEmpty()
        HeartRateTrack.expose("HR_plan_index")
        initWeekTabs()
        // Runs before any response, so the tabs and maps are still empty: the list shows nothing
        // and the goal section is hidden.
        initScheduleList()
        initAppBar()
        mDataBinding.ivHeroHeader.bindHeartPlanPendingTopBanner(
            sportTarget = HeartPlanCreateSession.sportTargetCode.takeIf { it > 0 } ?: 1
        )
    }

    /**
     * Refetches on every resume, including the first, keeping the week the user had selected.
     */
    override fun onResume() {
        super.onResume()
        refreshSelectedWeek()
    }

    /**
     * The title and cover fade in as the app bar collapses, but only while the plan waits for
     * confirmation; other statuses keep them visible. Example: scroll range 300 and offset -150
     * give alpha 0.5, while offset 0 gives 0 and hides both views. coerceAtLeast(1) avoids
     * dividing by zero when the range is 0.
     */
    private fun initAppBar() {
        mDataBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (planStatus != PLAN_STATUS_WAITING_CONFIRM) {
                mDataBinding.tvTitle.vbVisible()
                mDataBinding.ivBarImageCover.vbVisible()
                return@OnOffsetChangedListener
            }
            val totalScrollRange = appBarLayout.totalScrollRange.coerceAtLeast(1)
            val alpha = (abs(verticalOffset).toFloat() / totalScrollRange).coerceIn(0f, 1f)

            mDataBinding.tvTitle.alpha = alpha
            mDataBinding.ivBarImageCover.alpha =alpha
            if (alpha > 0.01f) {
                mDataBinding.tvTitle.vbVisible()
                mDataBinding.ivBarImageCover.vbVisible()
            } else {
                mDataBinding.tvTitle.vbGone()
                mDataBinding.ivBarImageCover.vbGone()
            }
        })
    }

    override fun createObserver() {
        mViewModel.planDetail.observe(this) { detail ->
            // A null value only clears the previous plan.
            detail ?: return@observe
            // Tabs and maps are rebuilt before planStatus changes, so applyUiState always sees the
            // previous status.
            val uiState = detail.toPreviewUiState()
            applyUiState(uiState, detail)
            if (detail.id.isNotBlank()) {
                planId = detail.id
            }
            planStatus = detail.status
            val waitingConfirm = planStatus == PLAN_STATUS_WAITING_CONFIRM
            // The fetched status drives the header, the regenerate button and the confirm button's
            // label: "confirm" while waiting, "view plan" otherwise.
            applyPlanStatus(waitingConfirm)
            mDataBinding.btnRegenerate.visibility =
                if (waitingConfirm) View.VISIBLE else View.GONE
            mDataBinding.btnConfirmPlan.text = if (waitingConfirm) "确认使用" else "查看计划"
            // Must run after applyUiState, which sets selectedWeekIndex for this response.
            loadSelectedWeekDetailIfNeeded(detail)
        }
        mViewModel.planDetailFail.observe(this) { message ->
            showLoadFailure(message)
        }
        mViewModel.confirmPlanSuccess.observe(this) { confirmedPlanId ->
            dismissConfirmLoading()
            HeartPlanConfirmFeedback.showConfirmSuccessToast(this)
            EventBus.getDefault().post(HeartPlanChangedEvent(confirmedPlanId))
            // The 600 ms delay leaves the success toast on screen before navigating. The check
            // skips navigation if the screen is already closing by then.
            mDataBinding.btnConfirmPlan.postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                CommonApp.activityManger.closeActivitiesAfter(HeartHomeNewActivity::class.java)
                val navigator = HeartRateHostAccess.navigator()
                navigator.openPlanList(this, confirmedPlanId, true)
                AIHeartRouter.close(this)
            }, 600)
        }
        mViewModel.confirmPlanFail.observe(this) { message ->
            dismissConfirmLoading()
            // Re-enables the button that onClick disabled when the request was sent.
            mDataBinding.btnConfirmPlan.isEnabled = true
            toast(message)
        }
    }

    /**
     * Once the plan is no longer waiting, the confirm button only opens the plan list. While
     * waiting, the button is disabled and the loading dialog shown only when confirmPlan returns
     * true; on false nothing changes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> AIHeartRouter.close(this)
            mDataBinding.btnRegenerate.id -> openGeneratePlan()
            mDataBinding.btnConfirmPlan.id -> {
                if (planStatus != PLAN_STATUS_WAITING_CONFIRM) {
                    val navigator = HeartRateHostAccess.navigator()
                    navigator.openPlanList(this, planId)
                    AIHeartRouter.close(this)
                    return
                }
                if (mViewModel.confirmPlan(planId)) {
                    mDataBinding.btnConfirmPlan.isEnabled = false
                    showConfirmLoading()
                }
            }
        }
    }

    /**
     * Both dialogs are dismissed before super.onDestroy so no dialog window outlives the activity.
     */
    override fun onDestroy() {
        dismissConfirmLoading()
        loadFailureDialog?.dismiss()
        loadFailureDialog = null
        super.onDestroy()
    }

    /**
     * An index of -1, or one past the phase list, gives getOrNull null, then "", then null, so the
     * whole plan is requested without a phase.
     */
    private fun refreshSelectedWeek() {
        val selectedPhaseId = weekPhaseIds.getOrNull(selectedWeekIndex).orEmpty().ifBlank { null }
        mViewModel.getPlanDetail(planId, selectedPhaseId, showLoading = true)
    }

    /**
     * Uses the same seq order as weekPhaseIds. Example: if the selected index is 2 and the third
     * phase by seq has no days, its id is fetched once with forceNetwork. When its days arrive,
     * the id leaves the set so a later empty response can fetch again.
     */
    private fun loadSelectedWeekDetailIfNeeded(detail: HeartPlanDetailResponse) {
        val selectedPhase = detail.phaseList
            .sortedBy { phase -> phase.seq }
            .getOrNull(selectedWeekIndex)
            ?: return
        if (selectedPhase.dayList.isNotEmpty()) {
            autoLoadedPhaseIds.remove(selectedPhase.id)
            return
        }

        val phaseId = selectedPhase.id.takeIf { it.isNotBlank() } ?: return
        if (autoLoadedPhaseIds.add(phaseId)) {
            mViewModel.getPlanDetail(planId, phaseId, forceNetwork = true)
        }
    }

    /**
     * Shows at most one failure dialog at a time. Button index 1 is the retry button, which
     * refetches the selected week; the other button closes the screen.
     */
    private fun showLoadFailure(message: String) {
        if (isFinishing || isDestroyed) return
        if (loadFailureDialog?.isShowing == true) return
        loadFailureDialog = HintDialog(this)
            .setTitle("加载失败")
            .setContent(message)
            .setButtonText("返回", "重试")
            .setClickListener { dialog, index ->
                dialog.dismiss()
                loadFailureDialog = null
                if (index == 1) {
                    refreshSelectedWeek()
                } else {
                    AIHeartRouter.close(this)
                }
            }
        loadFailureDialog?.show()
    }

    /**
     * Reuses one dialog instance for the activity's lifetime.
     */
    private fun showConfirmLoading() {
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

    /**
     * Finishes this screen after opening plan generation, so it does not stay behind in the back
     * stack.
     */
    private fun openGeneratePlan() {
        HeartRateHostAccess.navigator().openGeneratePlan(this)
        finish()
    }

    /**
     * The decoration check keeps spacing from being added twice if this runs again. Locked tabs
     * ignore clicks. A tab with a phase id changes selection only when getPlanDetail accepts the
     * request, and its schedule then arrives through the observer. A tab without one switches at
     * once from the cached map.
     */
    private fun initWeekTabs() {
        mDataBinding.rvWeekTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        if (mDataBinding.rvWeekTabs.itemDecorationCount == 0) {
            mDataBinding.rvWeekTabs.addItemDecoration(HorizontalSpaceDecoration(12.vbDp2px2Int()))
        }
        mDataBinding.rvWeekTabs.adapter = weekTabAdapter
        weekTabAdapter.onWeekClick = setOnWeekClick@{ position, item ->
            if (item.isLocked) {
                return@setOnWeekClick
            }
            val phaseId = weekPhaseIds.getOrNull(position).orEmpty().ifBlank { null }
            if (phaseId == null || mViewModel.getPlanDetail(planId, phaseId, forceNetwork = true)) {
                selectedWeekIndex = position
                val updatedTabs = weekTabs.mapIndexed { index, tab ->
                    tab.copy(isSelected = index == position)
                }
                weekTabs.clear()
                weekTabs.addAll(updatedTabs)
                weekTabAdapter.setList(updatedTabs)
                centerWeekTab(position)
                if (phaseId == null) {
                    updateScheduleList(item.scheduleKey)
                }
            }
        }
    }

    /**
     * The first post jumps near the tab after layout. The second post measures the laid-out view
     * and smooth-scrolls its centre to the list's centre. Example: list width 1000 and view left
     * 600, width 200 give 600 + 100 - 500 = 200 px to the right.
     */
    private fun centerWeekTab(position: Int) {
        mDataBinding.rvWeekTabs.post {
            val layoutManager = mDataBinding.rvWeekTabs.layoutManager as? LinearLayoutManager ?: return@post
            layoutManager.scrollToPositionWithOffset(position, mDataBinding.rvWeekTabs.width / 2)
            mDataBinding.rvWeekTabs.post {
                val selectedView = layoutManager.findViewByPosition(position) ?: return@post
                val targetOffset = selectedView.left + selectedView.width / 2 - mDataBinding.rvWeekTabs.width / 2
                mDataBinding.rvWeekTabs.smoothScrollBy(targetOffset, 0)
            }
        }
    }

    /**
     * Items of type 1 ignore clicks. Other items open the course only for a confirmed plan whose
     * date is not in the future; past, today and future map to 0, 1 and 2 for the router.
     */
    private fun initScheduleList() {
        mDataBinding.rvSchedule.layoutManager = LinearLayoutManager(this)
        if (mDataBinding.rvSchedule.itemDecorationCount == 0) {
            mDataBinding.rvSchedule.addItemDecoration(VerticalSpaceDecoration(12.vbDp2px2Int()))
        }
        mDataBinding.rvSchedule.adapter = scheduleAdapter
        scheduleAdapter.onEquipmentSwitch = { item ->
            selectedEquipmentMap[equipmentSelectionKey(item)] = item.selectedEquipmentId
        }
        scheduleAdapter.onTrainItemClick = { item ->
            when (item.itemType) {
                1 -> Unit
                else -> {
                    if (planStatus == PLAN_STATUS_WAITING_CONFIRM) {
                        toast("开启计划即可进入运动")
                    } else if (item.dateState == DateState.FUTURE) {
                        toast("还未到开始时间呢，请按节奏进行训练")
                    } else {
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
                                    DateState.PAST -> 0
                                    DateState.TODAY -> 1
                                    DateState.FUTURE -> 2
                                }
                            )
                        )
                    }
                }
            }
        }
        updateScheduleList(currentWeekScheduleKey())
    }

    /**
     * Resets every scroll position first, so a newly chosen week starts at the top.
     */
    private fun updateScheduleList(scheduleKey: String) {
        resetPreviewScroll()
        val items = weekScheduleMap[scheduleKey].orEmpty()
        scheduleAdapter.setList(items.map { item -> restoreEquipmentSelection(item) })
        bindWeekGoal(weekGoalMap[scheduleKey])
    }

    /**
     * A confirmed plan clears the hero image and background and pins the title at full opacity,
     * since the fade listener may have left it partly transparent.
     */
    private fun applyPlanStatus(waitingConfirm: Boolean) {
        mDataBinding.ivHeroHeader.visibility = if (waitingConfirm) View.VISIBLE else View.GONE
        if (waitingConfirm) {
            mDataBinding.tvTitle.vbGone()
            mDataBinding.appbar.setExpanded(true, false)
        } else {
            mDataBinding.ivHeroHeader.setImageDrawable(null)
            mDataBinding.ivHeroHeader.setBackgroundResource(0)
            mDataBinding.tvTitle.vbVisible()
            mDataBinding.tvTitle.alpha = 1f
        }
    }

    private fun resetPreviewScroll() {
        mDataBinding.appbar.setExpanded(true, false)
        mDataBinding.layoutPlanScroll.scrollTo(0, 0)
        mDataBinding.rvSchedule.scrollToPosition(0)
        (mDataBinding.rvSchedule.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(0, 0)
    }

    /**
     * A null goal hides the whole section, divider included. A blank description falls back to a
     * fixed default text.
     */
    private fun bindWeekGoal(weekGoal: HeartPlanWeekGoalUi?) {
        val goalSectionRoot = mDataBinding.layoutWeekGoalSection
        val goalRoot = goalSectionRoot.findViewById<View>(R.id.layoutWeekGoal)
        val dividerView = goalSectionRoot.findViewById<View>(R.id.viewWeekGoalDivider)
        if (weekGoal == null) {
            goalSectionRoot.vbGone()
            return
        }
        goalSectionRoot.vbVisible()
        dividerView.vbVisible()
        goalRoot.findViewById<TextView>(R.id.tvWeekGoalTitle).text = "本周目标："
        goalRoot.findViewById<TextView>(R.id.tvWeekGoalDescription).text =
            weekGoal.goalDescription.ifBlank { "唤醒身体适应强度" }
        bindMetricValue(
            valueView = goalRoot.findViewById(R.id.tvWeekGoalKcalValue),
            suffixView = goalRoot.findViewById(R.id.tvWeekGoalKcalSuffix),
            current = weekGoal.consumedKcal,
            target = weekGoal.targetKcal,
            showsProgress = weekGoal.showsProgress
        )
        bindMetricValue(
            valueView = goalRoot.findViewById(R.id.tvWeekGoalDurationValue),
            suffixView = goalRoot.findViewById(R.id.tvWeekGoalDurationSuffix),
            current = weekGoal.consumedMinutes,
            target = weekGoal.targetMinutes,
            showsProgress = weekGoal.showsProgress
        )
        bindWeekGoalHelp(goalRoot)
    }

    private fun bindWeekGoalHelp(goalRoot: View) {
        val helpView = goalRoot.findViewById<View>(R.id.ivWeekGoalHelp)
        helpView.vbVisible()
        helpView.setOnClickListener {
            HeartRateHostAccess.navigator().openPlanIntroduction(this)
        }
    }

    /**
     * Example: progress on with 120 of 300 shows "120" and "/300". Without progress a target of
     * 300 shows "300". With target 0 and current 45 it shows "45". With both at 0 or below it
     * shows "--".
     */
    private fun bindMetricValue(
        valueView: TextView,
        suffixView: TextView,
        current: Int,
        target: Int,
        showsProgress: Boolean
    ) {
        when {
            showsProgress && target > 0 -> {
                valueView.text = current.toString()
                suffixView.text = "/$target"
                suffixView.visibility = View.VISIBLE
            }

            target > 0 -> {
                valueView.text = target.toString()
                suffixView.visibility = View.GONE
            }

            current > 0 -> {
                valueView.text = current.toString()
                suffixView.visibility = View.GONE
            }

            else -> {
                valueView.text = "--"
                suffixView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the selected tab's key, else the first tab's key, else an empty key when there are
     * no tabs.
     */
    private fun currentWeekScheduleKey(): String {
        return weekTabs.firstOrNull { it.isSelected }?.scheduleKey ?: weekTabs.firstOrNull()?.scheduleKey.orEmpty()
    }

    /**
     * New data closes any open failure dialog. The user's week index is kept across refreshes;
     * only the first response uses the plan's default week.
     */
    private fun applyUiState(uiState: HeartPlanUiState, detail: HeartPlanDetailResponse) {
        loadFailureDialog?.dismiss()
        loadFailureDialog = null
        val sourceIndex = if (selectedWeekIndex >= 0) {
            selectedWeekIndex
        } else {
            detail.defaultSelectedWeekIndex()
        }

        weekTabs.clear()
        weekPhaseIds.clear()
        // Read from the view model's current plan detail and sorted by seq. Each position must
        // match the tab built at the same index by toPreviewUiState.
        weekPhaseIds.addAll(
            mViewModel.planDetail.value?.phaseList
            ?.sortedBy { phase -> phase.seq }
                ?.map { phase -> phase.id }
                .orEmpty()
        )
        // Example: with 4 tabs and a kept index of 6, the tabs keep their own flags. If none is
        // selected, the first one is forced on.
        val uiWeekTabs = uiState.weekTabs.mapIndexed { index, tab ->
            tab.copy(isSelected = if (sourceIndex in uiState.weekTabs.indices) index == sourceIndex else tab.isSelected)
        }.toMutableList()
        if (uiWeekTabs.isNotEmpty() && uiWeekTabs.none { it.isSelected }) {
            uiWeekTabs[0] = uiWeekTabs[0].copy(isSelected = true)
        }
        // An empty tab list makes indexOfFirst return -1, which is raised to 0.
        selectedWeekIndex = uiWeekTabs.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        weekTabs.addAll(uiWeekTabs)

        weekScheduleMap.clear()
        weekScheduleMap.putAll(uiState.weekScheduleMap.mapValues { (_, items) ->
            items.map { item -> restoreEquipmentSelection(item) }
        })
        weekGoalMap.clear()
        weekGoalMap.putAll(uiState.weekGoalMap)

        weekTabAdapter.setList(weekTabs.toList())
        centerWeekTab(selectedWeekIndex)
        updateScheduleList(currentWeekScheduleKey())

        // Rebinds the banner with the plan's own sport target, replacing the session value used in
        // initData.
        if (uiState.needsConfirmation) {
            mDataBinding.ivHeroHeader.bindHeartPlanPendingTopBanner(
                sportTarget = uiState.sportTarget
            )
        }
    }

    /**
     * Only items that show a device tab are changed, and only when the user chose equipment for
     * that plan and date; otherwise the item comes back as it is.
     */
    private fun restoreEquipmentSelection(item: HeartPlanScheduleItem): HeartPlanScheduleItem {
        if (!item.showDeviceTab) {
            return item
        }
        val selectedEquipmentId = selectedEquipmentMap[equipmentSelectionKey(item)] ?: return item
        return item.selectEquipment(selectedEquipmentId)
    }

    /**
     * One choice covers every item sharing a plan id and date.
     */
    private fun equipmentSelectionKey(item: HeartPlanScheduleItem): String {
        return "${item.planId}_${item.date}"
    }

    /**
     * Adds the gap to the left of every tab except the first. Position 0 and
     * RecyclerView.NO_POSITION (-1) get no offset.
     */
    private class HorizontalSpaceDecoration(
        private val space: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position > 0) {
                outRect.left = space
            }
        }
    }

    /**
     * Same rule as HorizontalSpaceDecoration, applied as top spacing between schedule rows.
     */
    private class VerticalSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = space
            }
        }
    }

    companion object {
        private const val TAG = "HeartPlanPreviewActivity"

        // Plan status that still waits for the user to confirm it
        private const val PLAN_STATUS_WAITING_CONFIRM = 1
    }
}
