/*
 * Shows one heart-rate home page, either ride or run as chosen by a bundle argument, as a
 * two-column grid built from a homepage bean. Each card tap leads to a course, plan, assessment or
 * report screen and sends click tracking. onResume and pull-to-refresh ask the view model for data
 * keyed by this page's equipment id. The homepageResult observer drops results for other
 * equipment, and renderPage then stores pageBean, rebuilds the adapter list, reveals the content
 * and tells a HeartHomeNewActivity host. The scroll offset is kept in currentScrollY and pushed to
 * that host after scrolls, renders, resumes and explicit requests.
 */
package com.evvevik.heartrate.heart

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.toast
import com.evvevik.heartrate.adapter.HeartHomeNewAdapter
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateNavigator
import com.evvevik.heartrate.bean.HeartHomeNewItem
import com.evvevik.heartrate.bean.HeartHomepageBean
import com.evvevik.heartrate.databinding.HrFragmentHeartHomePageBinding
import com.evvevik.heartrate.resource.HeartModeSceneStorage
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.viewmodel.HeartHomeViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

class HeartHomePageFragment : VBFragment<HrFragmentHeartHomePageBinding, HeartHomeViewModel>() {

    /**
     * Last rendered bean, null until the first renderPage; click handlers and exposure tracking
     * read it, and several openers silently do nothing while it is null.
     */
    private var pageBean: HeartHomepageBean? = null
    /**
     * Falls back to TYPE_RIDE when there are no arguments or the key is absent; initData rejects
     * any value other than the two known types.
     */
    private val homeType: Int by lazy { arguments?.getInt(ARG_HOME_TYPE, TYPE_RIDE) ?: TYPE_RIDE }
    /**
     * Pending request to centre the plan-create card; it stays set until a rendered page consumes
     * it once in focusPlanCreateIfNeeded.
     */
    private var shouldFocusPlanCreate: Boolean = false
    /**
     * Equipment id plus bean hash of the last page whose exposure was reported, used to avoid
     * reporting the same page twice.
     */
    private var lastHomeExposureKey: String = ""

    private var currentScrollY = 0

    /**
     * Built lazily on first access; every card callback is wired here, and the span lookup and
     * item decoration also read this adapter's data.
     */
    private val homeAdapter: HeartHomeNewAdapter by lazy {
        HeartHomeNewAdapter().apply {
            onExperienceClick = {
                HeartRateTrack.click("HR_index", "top_exp_click", currentDeviceAttrs())
                openExperienceCourse()
            }
            onRecommendedCourseClick = {
                HeartRateTrack.click("HR_index", "top_recommend_click", currentDeviceAttrs())
                openRecommendedCourse()
            }
            onPlanCourseClick = { task ->
                HeartRateTrack.click("HR_index", "top_plan_class_click", currentDeviceAttrs())
                openPlanCourse(task)
            }
            onPlanDetailClick = {
                openMyPlan()
            }
            // A blank plan id shows an error toast instead of opening the report.
            onPlanReportClick = { planId ->
                if (planId.isBlank()) {
                    toast("报告信息异常，请稍后重试")
                } else {
                    getNavigator().openPlanReport(requireContext(), planId)
                }
            }
            onQuickAssessmentClick = {
                HeartRateTrack.click("HR_index", "mid_test_quick_click", homeTestAttrs())
                openAssessmentCourse(pageBean?.assessInfo?.fastAssessInfo)
            }
            onProfessionalAssessmentClick = {
                HeartRateTrack.click("HR_index", "mid_test_pro_click", homeTestAttrs())
                openAssessmentCourse(pageBean?.assessInfo?.professionalAssessInfo)
            }

            onAssessmentUnavailableClick = {
                toast("功能正在开发中，敬请期待")
            }
            onAssessmentReportClick = {
                openAssessmentReportWithTrack()
            }
            onRetestAssessmentClick = {
                openRetestAssessmentFromLatestResult()
            }
            onPlanCreateClick = {
                HeartRateTrack.click("HR_index", "mid_plan_creat_click", currentDeviceAttrs())
                getNavigator().openGeneratePlan(requireContext(), resolveEquipmentId())
            }
            onTopAiCreateClick = {
                HeartRateTrack.click("HR_index", "top_aicreat_click", currentDeviceAttrs())
                getNavigator().openGenerateCourse(requireContext(), resolveEquipmentId())
            }
            onGenerateCourseClick = {
                HeartRateTrack.click("HR_index", "bottom_aicreat_click", currentDeviceAttrs())
                getNavigator().openGenerateCourse(requireContext(), resolveEquipmentId())
            }
            onModeClick = { item ->
                HeartRateTrack.click("HR_index", "bottom_aicreat_click", currentDeviceAttrs())
                openModeCourse(item.mode)
            }
        }
    }

    override fun initData() {
        // Throws IllegalArgumentException for any other type, so resolveEquipmentId only ever maps
        // the two supported values.
        require(homeType == TYPE_RIDE || homeType == TYPE_RUN) {
            "Unsupported heart home type: $homeType"
        }
        initRecyclerView()

        // Content stays hidden until a page has been rendered; renderPage and
        // revealContentIfLoaded make it visible.
        mDataBinding.refreshLayout.vbGone()
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        // finishRefresh is handed to the view model as the completion callback, so the spinner
        // stops whenever the view model invokes it.
        mDataBinding.refreshLayout.setOnRefreshListener {
            requestPageData {
                mDataBinding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun createObserver() {
        mViewModel.homepageResult.observe(this) { result ->
            if (result.equipmentId != resolveEquipmentId()) return@observe
            renderPage(result.bean)
        }
    }

    private fun initRecyclerView() {
        // With two spans, each mode item takes half a row and all other items take a full row, so
        // consecutive mode cards pair up side by side.
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Mode items (type 7) take one column, everything else spans the full row
                    return if (homeAdapter.data.getOrNull(position)?.itemType == 7) 1 else SPAN_COUNT
                }
            }
        }
        mDataBinding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = homeAdapter
            addItemDecoration(HomeItemDecoration(homeAdapter))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Compute total offset in current fragment
                    currentScrollY = recyclerView.computeVerticalScrollOffset()
                    notifyHomeScrollChanged()
                }
            })
        }
    }

    private fun renderPage(bean: HeartHomepageBean) {
        pageBean = bean
        val items = buildHomeItems(bean)
        homeAdapter.setList(items)

        mDataBinding.refreshLayout.vbVisible()
        // Posted so the focus and the offset measurement happen after the new list has been laid
        // out; measuring earlier would report the old content's offset.
        mDataBinding.recyclerView.post {
            focusPlanCreateIfNeeded()
            currentScrollY = mDataBinding.recyclerView.computeVerticalScrollOffset()
            notifyHomeScrollChanged()
        }

        (activity as? HeartHomeNewActivity)?.let { host ->
            host.configureEquipmentTabs(bean.enableEquipmentIds, bean.currentEquipmentId)
            host.onPagePlanChanged(this)
        }
        // Called after every render, but the key check inside makes repeats for the same page a
        // no-op.
        trackHomeExposureIfLoaded()
    }

    fun revealContentIfLoaded() {
        // Does nothing before the first render or once the view is gone.
        if (pageBean == null || !isViewReady()) return
        mDataBinding.refreshLayout.vbVisible()
    }

    fun requestPlanCreateFocus() {
        // The flag is set before the readiness check, so a request made before data arrives is
        // still honoured by the next renderPage.
        shouldFocusPlanCreate = true
        if (pageBean == null || !isViewReady()) return
        mDataBinding.recyclerView.post {
            focusPlanCreateIfNeeded()
        }
    }

    private fun focusPlanCreateIfNeeded() {
        if (!shouldFocusPlanCreate) return
        shouldFocusPlanCreate = false

        // Type 4 is the plan-create card, present only when shouldShowPlanCreate held at build
        // time; without it the request is simply dropped.
        val position = homeAdapter.data.indexOfFirst { it.itemType == 4 }
        if (position < 0) return

        val layoutManager = mDataBinding.recyclerView.layoutManager as? GridLayoutManager ?: return
        // First puts the card's top at mid-height, then after layout shifts by the card's centre.
        // For example, with height 1000 the top lands at 500; a 200px card has its centre at 600,
        // so scrollBy(100) brings that centre to 500.
        val targetOffset = mDataBinding.recyclerView.height / 2
        layoutManager.scrollToPositionWithOffset(position, targetOffset)
        mDataBinding.recyclerView.post {
            val targetView = layoutManager.findViewByPosition(position) ?: return@post
            val viewCenter = (targetView.top + targetView.bottom) / 2
            mDataBinding.recyclerView.scrollBy(0, viewCenter - targetOffset)
        }
    }

    /**
     * Items keep a fixed order: header types 2 and 3 always, plan-create 4 only when assessed
     * without a plan, AI course 5 only with a non-blank cover, mode header 6, one type 7 per
     * course mode, then footer 8.
     */
    private fun buildHomeItems(bean: HeartHomepageBean): List<HeartHomeNewItem> {
        val items = mutableListOf<HeartHomeNewItem>()
        items += HeartHomeNewItem(2, bean)
        items += HeartHomeNewItem(3, bean)

        if (shouldShowPlanCreate(bean)) {
            items += HeartHomeNewItem(4, bean)
        }

        if (bean.aiGenerateCourseCover.isNotBlank()) {
            items += HeartHomeNewItem(5, bean)
        }

        items += HeartHomeNewItem(6)
        bean.courseModeList.forEach { mode ->
            items += HeartHomeNewItem(7, mode = mode)
        }

        items += HeartHomeNewItem(8, bean)
        return items
    }

    /**
     * Adds outer page margins and an inner gap only to mode cards, so each pair lines up with
     * full-width cards above and below.
     */
    private class HomeItemDecoration(
        private val adapter: HeartHomeNewAdapter
    ) : RecyclerView.ItemDecoration() {
        private val pageMargin = DisplayUtil.dp2px(16f)
        private val modeGap = DisplayUtil.dp2px(8f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val item = adapter.data.getOrNull(position) ?: return
            if (item.itemType != 7) return

            // Counts the mode cards before this one. All earlier items span the full row, so an
            // even count means the left column. For example, with items [2,3,6,7,7,7,8], positions
            // 3, 4 and 5 get indexes 0, 1 and 2, which gives left, right, left.
            val modeIndex = adapter.data
                .take(position)
                .count { it.itemType == 7 }
            if (modeIndex % 2 == 0) {
                // Left cards get 16dp outside and 4dp inside, right cards the mirror, so the two
                // halves meet with an 8dp gap.
                outRect.left = pageMargin
                outRect.right = modeGap / 2
            } else {
                outRect.left = modeGap / 2
                outRect.right = pageMargin
            }
            outRect.bottom = modeGap
        }
    }

    private fun shouldShowPlanCreate(bean: HeartHomepageBean): Boolean {
        // Plan creation is offered only after an assessment result exists and no plan has been
        // made yet.
        return bean.assessInfo?.latestAssessResult != null && bean.latestPlan == null
    }

    private fun openExperienceCourse() {
        // Does nothing when the page has no experience course.
        pageBean?.experienceCourse?.let {
            getNavigator().openCourse(
                context = requireContext(),
                courseId = it.courseTemplateId,
                courseType = HeartRateNavigator.CourseType.NOVICE,
                duration = it.duration,
                equipmentId = resolveCourseEquipmentId(it.equipmentId),
                grade = it.grade
            )
        }
    }

    private fun openRecommendedCourse() {
        pageBean?.aiRecommendedCourse?.let {
            getNavigator().openCourse(
                context = requireContext(),
                courseId = it.courseTemplateId,
                courseType = HeartRateNavigator.CourseType.NOVICE,
                duration = it.duration,
                equipmentId = resolveCourseEquipmentId(it.equipmentId),
                grade = it.grade,
                isAiRecommended = true
            )
        }
    }

    private fun openPlanCourse(task: HeartHomepageBean.PlanTask) {
        if (task.targetId.isBlank()) {
            toast("课程信息异常，请稍后重试")
            return
        }

        // Target type 1 opens course detail carrying the latest plan's context, type 2 opens a
        // standard course, and any other type shows the error toast.
        when (task.targetType) {
            1 -> {
                // Without a latest plan the tap is ignored silently, because the detail entry
                // needs the plan id and sport target.
                val latestPlan = pageBean?.latestPlan ?: return
                AIHeartRouter.openCourseDetail(
                    requireContext(),
                    AIHeartRouter.AndroidCourseDetailEntryContext(
                        courseId = task.targetId,
                        courseType = RouterConstant.RouterHeartCourseDetailsActivity.CourseType.NORMAL,
                        duration = task.duration,
                        gradeLevel = task.grade.toString(),
                        equipmentId = resolveCourseEquipmentId(task.equipmentId),
                        sportTarget = latestPlan.sportTarget.toString(),
                        planId = latestPlan.id,
                        taskId = task.id,
                        isToday = true,
                        planDateState = 1,
                        isAiRecommended = true
                    )
                )
            }

            2 -> {
                AIHeartRouter.openStandardCourse(requireContext(), task.targetId)
            }

            else -> toast("课程信息异常，请稍后重试")
        }
    }

    private fun resolveCourseEquipmentId(equipmentId: String): String {
        // A blank course equipment id falls back to this page's own id, for example "" becomes "1"
        // on the ride page.
        return equipmentId.ifBlank { null } ?: resolveEquipmentId()
    }


    private fun openRetestAssessmentFromLatestResult() {
        pageBean?.assessInfo?.latestAssessResult?.let { latestResult ->
            val assessType = latestResult.assessType
                .takeIf { it > 0 }
                ?: 1
            getNavigator().openCourse(
                context = requireContext(),
                courseId = "",
                courseType = HeartRateNavigator.CourseType.ASSESSMENT,
                assessType = assessType,
                equipmentId = latestResult.equipmentId.ifBlank { resolveEquipmentId() }
            )
        }
    }

    private fun openAssessmentReportWithTrack() {
        HeartRateTrack.click("HR_index", "mid_test_result_click", homeTestAttrs())
        openAssessmentReport()
    }

    private fun openAssessmentReport() {
        val reportId = pageBean?.assessInfo?.latestAssessResult?.id.orEmpty()
        // A missing or blank result id makes the tap do nothing.
        if (reportId.isBlank()) return
        getNavigator().openEvaluationReport(requireContext(), reportId)
    }

    private fun openAssessmentCourse(assessEntry: HeartHomepageBean.AssessEntryInfo?) {
        // Even a null entry opens an assessment, using type 1, an empty course id and this page's
        // equipment id.
        val assessType = assessEntry?.assessType
            ?.takeIf { it > 0 }
            ?: 1
        getNavigator().openCourse(
            context = requireContext(),
            courseId = assessEntry?.id.orEmpty(),
            courseType = HeartRateNavigator.CourseType.ASSESSMENT,
            assessType = assessType,
            equipmentId = assessEntry?.equipmentId
                ?.takeIf { it.isNotBlank() }
                ?: resolveEquipmentId()
        )
    }

    private fun openModeCourse(mode: HeartHomepageBean.CourseMode?) {
        val selectedMode = mode ?: return
        val equipmentId = resolveEquipmentId()
        // The scene is resolved by HeartModeSceneStorage from the page's equipment id, the mode
        // code and the codes of the mode's optional scenes.
        val scene = HeartModeSceneStorage.resolveSceneForHomeEntry(
            equipmentId = equipmentId,
            modeCode = selectedMode.code,
            optionalScenes = selectedMode.optionalScene.map { it.scene }
        )
        getNavigator().openCourse(
            context = requireContext(),
            courseId = selectedMode.id,
            courseType = HeartRateNavigator.CourseType.MODE,
            modeCode = selectedMode.code,
            equipmentId = equipmentId,
            scene = scene
        )
    }

    /**
     * Public so the host can open plans from its calendar icon; fromCalendar only changes which
     * tracking event is sent.
     */
    fun openMyPlan(fromCalendar: Boolean = false) {
        val latestPlan = pageBean?.latestPlan
        if (fromCalendar) {
            HeartRateTrack.click("HR_index", "plan_icon", currentDeviceAttrs())
        } else {
            pageBean?.let { page ->
                HeartRateTrack.click("HR_index", "top_plan_more_click", HeartRateTrack.todayAttrs(page, resolveEquipmentId()))
            }
        }
        // For an in-progress plan (status 2), the plan list opens only when the plan id is
        // non-blank, and nothing opens otherwise. Any other status, or no plan, opens the training
        // history.
        if (latestPlan?.status == STATUS_PLAN_ING) {
            val planId = currentPlanId()
            if (planId.isNotBlank()) {
                getNavigator().openPlanList(requireContext(), planId, equipmentId = resolveEquipmentId())
            }
            return
        }
        AIHeartRouter.openTrainingHistory(requireContext())
    }

    /**
     * False when nothing is loaded or the flag is absent.
     */
    fun hasMyPlan(): Boolean = pageBean?.isExperiencedPlan == true

    /**
     * Public so the host can re-send exposure when this page becomes current. It reports only once
     * data exists and this fragment is the host's current page.
     */
    fun trackHomeExposureIfLoaded() {
        val page = pageBean ?: return
        val activity = activity as? HeartHomeNewActivity
        if (activity == null || !activity.isCurrentPage(this)) return
        // A new page with the same hash on the same equipment is not reported again, while
        // switching equipment or getting changed data is.
        val key = "${resolveEquipmentId()}_${page.hashCode()}"
        if (lastHomeExposureKey == key) return
        lastHomeExposureKey = key

        HeartRateTrack.expose("HR_index", data = currentDeviceAttrs())
        trackTopModuleExposure(page)
        HeartRateTrack.expose("HR_index", "mid_test_show", homeTestAttrs())
        if (shouldShowPlanCreate(page)) {
            HeartRateTrack.expose("HR_index", "mid_plan_creat_show", currentDeviceAttrs())
        }
    }

    private fun trackTopModuleExposure(page: HeartHomepageBean) {
        // The plan module counts as shown when a plan is in progress, or when a plan exists and
        // the overview scene marks it completed. Otherwise the recommended course takes priority
        // over the experience course, and neither means no top exposure.
        if (page.latestPlan?.status == STATUS_PLAN_ING ||
            (page.latestPlan != null && page.overviewScene == OVERVIEW_SCENE_PLAN_COMPLETED)
        ) {
            HeartRateTrack.expose("HR_index", "top_plan_show", HeartRateTrack.todayAttrs(page, resolveEquipmentId()))
            return
        }

        if (page.aiRecommendedCourse != null) {
            HeartRateTrack.expose("HR_index", "top_recommend_show", currentDeviceAttrs())
        } else if (page.experienceCourse != null) {
            HeartRateTrack.expose("HR_index", "top_exp_show", currentDeviceAttrs())
        }
    }

    private fun currentDeviceAttrs(): HashMap<String, String> {
        return HeartRateTrack.deviceAttrs(resolveEquipmentId())
    }

    private fun homeTestAttrs(): HashMap<String, String> {
        return currentDeviceAttrs().apply {
            // Adds the user's assessment state to the device attributes so the test events can be
            // split by it.
            put("test_state", homeTestState())
        }
    }

    private fun homeTestState(): String {
        val latestResult = pageBean?.assessInfo?.latestAssessResult
        return HeartRateTrack.userTestState(latestResult)
    }

    private fun currentPlanId(): String = pageBean?.latestPlan?.id.orEmpty()

    /**
     * The default no-op completion serves the onResume refresh, which has no spinner to stop.
     */
    private fun requestPageData(onComplete: () -> Unit = {}) {
        mViewModel.getHomepageData(resolveEquipmentId(), onComplete)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the page reflects changes made on the screens it opened.
        requestPageData()
        if (!isViewReady()) return
        mDataBinding.recyclerView.post {
            // Checked again inside the runnable because the view may be destroyed between posting
            // and running.
            if (!isViewReady()) return@post
            currentScrollY = mDataBinding.recyclerView.computeVerticalScrollOffset()

            notifyHomeScrollChanged()
        }
    }

    /** Re-reports the current scroll offset to the host activity. */
    fun dispatchCurrentScroll() {
        if (!isViewReady()) return
        mDataBinding.recyclerView.post {
            if (!isViewReady()) return@post
            currentScrollY = mDataBinding.recyclerView.computeVerticalScrollOffset()
            notifyHomeScrollChanged()
        }
    }

    /**
     * Both checks are needed: an added fragment can still have no view, before onCreateView or
     * after onDestroyView.
     */
    private fun isViewReady(): Boolean = isAdded && view != null



    private fun notifyHomeScrollChanged() {
        val activity = activity as? HeartHomeNewActivity
        activity?.onPageContentScrolled(this, currentScrollY)
    }

    private fun getNavigator(): HeartRateNavigator {
        // Throws IllegalStateException when no host is installed, so every navigation call fails
        // loudly instead of doing nothing.
        return HeartRateHostRegistry.current()?.navigator
            ?: error("HeartRateHostRegistry is not installed")
    }

    /**
     * Maps the page type to its equipment id; this string keys data requests, result filtering,
     * tracking and navigation.
     */
    private fun resolveEquipmentId(): String = if (homeType == TYPE_RUN) "2" else "1"

    companion object {
        private const val ARG_HOME_TYPE = "home_type"
        const val TYPE_RIDE = 0
        const val TYPE_RUN = 1
        private const val SPAN_COUNT = 2
        private const val STATUS_PLAN_ING = 2
        private const val OVERVIEW_SCENE_PLAN_COMPLETED = 1

        /**
         * The type is stored unchecked here; an unsupported value fails later in initData.
         */
        fun newInstance(homeType: Int): HeartHomePageFragment {
            return HeartHomePageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_HOME_TYPE, homeType)
                }
            }
        }
    }
}
