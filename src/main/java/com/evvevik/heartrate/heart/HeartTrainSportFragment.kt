/*
 * Drives the training sport page from HeartTrainViewModel. Heart-rate observers redraw the number,
 * and section lists become the target step line on the main chart. Each new elapsed second from
 * secondScreenUiState adds a point or a gap to both the full and the mini chart and picks the
 * current section's target. Marker events keep at most one intensity marker per second in markers;
 * both the chart and interventionSummary read that list. Sections come from the runtime list when
 * it is non-empty, otherwise from the course sections.
 */
package com.evvevik.heartrate.heart

import android.os.Bundle
import android.view.View
import com.evvevik.heartrate.R
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.assessment.video.AssessmentVideoPlayerContainer
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartRateInterventionSummary
import com.evvevik.heartrate.databinding.HrFragmentHeartTrainSportBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.evvevik.heartrate.views.HeartRateTrendChartView
import com.evvevik.heartrate.views.HeartZoneCalculator
import com.v.base.VBFragment

/**
 * 心率训练运动页：实时心率、心率趋势图（目标心率阶梯与强度调节标记）、提示横幅与 AI 控制状态。
 * 课程秒数取自副屏状态（elapsedSeconds），心率取自视图模型的有效心率。
 */
class HeartTrainSportFragment : VBFragment<HrFragmentHeartTrainSportBinding, HeartTrainViewModel>() {

    /**
     * Marker list shared by the main chart and interventionSummary; after each change the whole
     * list is passed to the chart again.
     */
    private val markers = mutableListOf<HeartRateTrendChartView.PointMarker>()
    /**
     * -1 makes sure the first reported second, including 0, is drawn.
     */
    private var lastChartSecond = -1

    /** Counts of the automatic intensity changes marked on the chart; null before the first one. */
    val interventionSummary: HeartRateInterventionSummary?
        get() {
            if (markers.isEmpty()) return null
            // Markers use only these two icons, so up plus down is the total. For example, add,
            // add, jian gives a summary of 3, 2, 1.
            val up = markers.count { it.drawableResId == R.mipmap.hr_mark_add }
            val down = markers.count { it.drawableResId == R.mipmap.hr_mark_jian }
            return HeartRateInterventionSummary(up + down, up, down)
        }

    override fun viewModelSyn(): Boolean = true

    fun provideAssessmentVideoContainer(): AssessmentVideoPlayerContainer = mDataBinding.assessmentVideoContainer

    override fun initData() {
        // Assessment courses use the video container; the course controls stay for normal courses.
        val assessment = arguments?.getInt(ARG_COURSE_SOURCE_TYPE) == 3
        mDataBinding.assessmentVideoContainer.visibility = if (assessment) View.VISIBLE else View.GONE
        mDataBinding.layoutResistanceCard.visibility = if (assessment) View.GONE else View.VISIBLE
        val user = HeartRateHostAccess.currentUser()
        // Both charts get the same maximum, derived from the profile max rate and age, so their
        // zones agree.
        val hrMax = HeartZoneCalculator.resolveHrMax(user.userHealthDataDTO.maxRate, user.userBasicDataDTO.age)
        mDataBinding.heartRateTrendChart.apply {
            setCompactPresentation(false)
            setHorizontalPanEnabled(true)
            setHrMax(hrMax)
        }
        mDataBinding.miniHeartTrendChart.apply {
            setCompactPresentation(true)
            setShowTargetLine(false)
            setTargetZoneHighlightEnabled(false)
            setHorizontalPanEnabled(false)
            setHrMax(hrMax)
        }
        // Draws the current value at once instead of waiting for the next reading.
        renderHeartRate(mViewModel.currentEffectiveHeartRate())
    }

    override fun createObserver() {
        // Both sources redraw with currentEffectiveHeartRate instead of the emitted value, so the
        // view model decides which source wins.
        mViewModel.wearHeartRate.observe(viewLifecycleOwner) { renderHeartRate(mViewModel.currentEffectiveHeartRate()) }
        mViewModel.sportDeviceHeartRate.observe(viewLifecycleOwner) { renderHeartRate(mViewModel.currentEffectiveHeartRate()) }
        // Either list re-applies the step line; applySections ignores empty lists.
        mViewModel.courseSections.observe(viewLifecycleOwner) { applySections(it.orEmpty()) }
        mViewModel.normalCourseRuntimeSections.observe(viewLifecycleOwner) { applySections(it.orEmpty()) }
        mViewModel.secondScreenUiState.observe(viewLifecycleOwner) { state ->
            val second = state?.elapsedSeconds ?: return@observe
            // A state emitted again within the same second adds no duplicate point.
            if (second == lastChartSecond) return@observe
            lastChartSecond = second
            // The rate is read at tick time, so each chart point pairs the latest effective
            // reading with this second.
            val heartRate = mViewModel.currentEffectiveHeartRate()
            listOf(mDataBinding.heartRateTrendChart, mDataBinding.miniHeartTrendChart).forEach { chart ->
                chart.updateCurrentSecond(second)
                // A reading adds a point; a missing one after the start leaves a gap.
                if (heartRate > 0) chart.addHeartRate(second, heartRate) else chart.markHeartRateUnavailable(second)
                chart.updateCourseProgress(second, state.totalSeconds)
            }
            // Past the last section this is null, which gives an empty name and a target of 0, and
            // hides the mini maximum.
            val section = currentSection(second)
            mDataBinding.heartRateTrendChart.setTargetSection(section?.name.orEmpty(), section?.targetHeartRate ?: 0)
            mDataBinding.tvMiniHeartMax.visibility = if ((section?.targetHeartRate ?: 0) > 0) View.VISIBLE else View.GONE
            mDataBinding.tvMiniHeartMax.text = "/${section?.targetHeartRate ?: 0}bpm"
        }
        mViewModel.heartRateTrendMarkerEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            // Only the two directions exist, so every event maps to one of the two icons.
            val icon = when (event.direction) {
                HeartResistanceAdjustDirection.UP -> R.mipmap.hr_mark_add
                HeartResistanceAdjustDirection.DOWN -> R.mipmap.hr_mark_jian
            }
            // One marker per second: a later event of the same second replaces the earlier one.
            markers.removeAll { it.second == event.displaySecond }
            markers += HeartRateTrendChartView.PointMarker(event.displaySecond, icon)
            mDataBinding.heartRateTrendChart.setPointMarkers(markers)
            mDataBinding.ivResistanceAdjustIcon.setImageResource(icon)
            mDataBinding.tvResistanceAdjustText.text = event.metricName.orEmpty()
            // Shows the banner with the latest event's icon and metric name.
            mDataBinding.layoutResistanceAdjustBanner.visibility = View.VISIBLE
        }
        mViewModel.bannerNoticeText.observe(viewLifecycleOwner) { text ->
            mDataBinding.tvBannerNoticeText.text = text.orEmpty()
            // Null or empty text hides the lost-signal banner.
            mDataBinding.layoutHeartRateLostBanner.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        mViewModel.isAiControlled.observe(viewLifecycleOwner) { aiControlled ->
            // Manual control shows the fallback text instead of the AI label.
            mDataBinding.tvControlLabel.visibility = if (aiControlled == true) View.VISIBLE else View.GONE
            mDataBinding.tvControlFallback.visibility = if (aiControlled == true) View.GONE else View.VISIBLE
        }
    }

    private fun renderHeartRate(heartRate: Int) {
        // Zero or negative readings show as --.
        val text = if (heartRate > 0) heartRate.toString() else "--"
        mDataBinding.tvHeartRate.text = text
        mDataBinding.tvMiniHeartRate.text = text
    }

    private fun sections(): List<AiHeartTrainSection> =
        mViewModel.normalCourseRuntimeSections.value?.takeIf { it.isNotEmpty() } ?: mViewModel.courseSections.value.orEmpty()

    /** Each section adds a start and an end point at its target heart rate, drawing a flat step. */
    private fun applySections(sections: List<AiHeartTrainSection>) {
        // An empty list leaves the previous target line in place.
        if (sections.isEmpty()) return
        var accumulated = 0
        val points = mutableListOf<Triple<Int, Int, Double?>>()
        sections.forEach { section ->
            points += Triple(accumulated, section.targetHeartRate, section.targetHeartRatePercent)
            // Negative durations count as 0. For example, durations 60 and 120 with targets 110
            // and 130 give points (0,110), (60,110), (60,130), (180,130): a step at second 60.
            accumulated += section.durationSeconds.coerceAtLeast(0)
            points += Triple(accumulated, section.targetHeartRate, section.targetHeartRatePercent)
        }
        mDataBinding.heartRateTrendChart.setTargetPoints(points)
        mDataBinding.heartRateTrendChart.setShowTargetLine(true)
    }

    /** The section running at [second]; a boundary second belongs to the next section. */
    private fun currentSection(second: Int): AiHeartTrainSection? {
        var accumulated = 0
        // firstOrNull stops at the first match, so accumulated only sums up to the running
        // section. With durations 60 and 120, second 59 gives the first section, 60 the second,
        // and 180 null.
        return sections().firstOrNull { section ->
            accumulated += section.durationSeconds.coerceAtLeast(0)
            second < accumulated
        }
    }

    companion object {
        /**
         * These keys match those written by HeartTrainCourseDataFragment.newInstance.
         */
        private const val ARG_EQUIPMENT_ID = "equipmentId"
        private const val ARG_COURSE_SOURCE_TYPE = "course_source_type"

        fun newInstance(equipmentId: String, courseSourceType: Int): HeartTrainSportFragment =
            HeartTrainSportFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EQUIPMENT_ID, equipmentId)
                    putInt(ARG_COURSE_SOURCE_TYPE, courseSourceType)
                }
            }
    }
}
