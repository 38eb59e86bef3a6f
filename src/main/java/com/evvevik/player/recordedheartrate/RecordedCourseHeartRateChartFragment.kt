/*
 * Shows the heart-rate trend chart for a recorded course, driven by a session view model shared at
 * activity scope. initData sets the chart's starting look, focus and markers. createObserver then
 * keeps focus, target zones and heart-rate state in sync through LiveData observers tied to the
 * view lifecycle. Each state update moves the chart's current second, target section, point or
 * gap, and course progress, in that order.
 */
package com.evvevik.player.recordedheartrate

import android.view.View
import androidx.fragment.app.activityViewModels
import com.evvevik.heartrate.assessment.video.AssessmentPrimaryFocus
import com.evvevik.heartrate.views.HeartRateTrendChartView
import com.evvevik.player.databinding.PFragmentRecordedHrChartBinding
import com.v.base.VBBlankViewModel
import com.v.base.VBFragment

class RecordedCourseHeartRateChartFragment :
    VBFragment<PFragmentRecordedHrChartBinding, VBBlankViewModel>() {

    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that requests it.
     */
    private val sessionViewModel: RecordedCourseHeartRateSessionViewModel by activityViewModels()

    val trendChart: HeartRateTrendChartView
        get() = mDataBinding.heartRateTrendChart

    override fun viewModelSyn(): Boolean = false

    override fun initData() {
        mDataBinding.heartRateTrendChart.setShowTargetLine(true)
        // Until focus has a value the chart starts hidden, since COACH_VIDEO makes applyFocus set
        // it INVISIBLE.
        applyFocus(sessionViewModel.primaryFocus.value ?: AssessmentPrimaryFocus.COACH_VIDEO)
        setupChart()
        applyMarkers(sessionViewModel.markers)
    }

    private fun setupChart() {
        trendChart.apply {
            setCompactPresentation(false)
            setTargetZoneHighlightEnabled(false)
            setHorizontalPanEnabled(false)
        }
    }

    override fun createObserver() {
        sessionViewModel.primaryFocus.observe(viewLifecycleOwner) { focus ->
            applyFocus(focus)
        }
        sessionViewModel.targetPointTriples.observe(viewLifecycleOwner) { zones ->
            mDataBinding.heartRateTrendChart.setTargetPoints(zones)
            // hrMax is read at each zone update rather than observed, so a new value reaches the
            // chart only when targetPointTriples emits; an empty zone list also hides the target
            // line.
            mDataBinding.heartRateTrendChart.setHrMax(sessionViewModel.hrMax)
            mDataBinding.heartRateTrendChart.setShowTargetLine(zones.isNotEmpty())
        }
        sessionViewModel.heartRateUiState.observe(viewLifecycleOwner) { state ->
            state?.let { render(it) }
        }
    }

    fun applyMarkers(markers: List<HeartRateTrendChartView.PointMarker>) {
        mDataBinding.heartRateTrendChart.setPointMarkers(markers)
    }

    // The chart is hidden (but keeps its layout space) while the coach video has focus.
    private fun applyFocus(focus: AssessmentPrimaryFocus) {
        val isCoachVideoFocus = focus == AssessmentPrimaryFocus.COACH_VIDEO
        mDataBinding.heartRateTrendChart.visibility = if (isCoachVideoFocus) View.INVISIBLE else View.VISIBLE
    }

    private fun render(state: RecordedCourseHeartRateSessionViewModel.HeartRateUiState) {
        mDataBinding.heartRateTrendChart.apply {
            updateCurrentSecond(state.elapsedSeconds)
            setTargetSection(state.targetSectionName, state.targetHeartRate)
            // A positive reading adds a point; otherwise a gap is marked, except at second 0,
            // where nothing is recorded. For example, heartRate 0 at elapsedSeconds 12 marks
            // second 12 unavailable.
            if (state.heartRate > 0) {
                addHeartRate(state.elapsedSeconds, state.heartRate)
            } else if (state.elapsedSeconds > 0) {
                markHeartRateUnavailable(state.elapsedSeconds)
            }
            updateCourseProgress(state.elapsedSeconds, state.courseTotalSeconds)
        }
    }

    companion object {
        const val TAG = "RecordedHrChart"

        fun newInstance(): RecordedCourseHeartRateChartFragment = RecordedCourseHeartRateChartFragment()
    }
}
