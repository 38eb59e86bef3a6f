/*
 * Drives the recorded-course right column: a compact heart-rate trend chart, heart-rate readouts
 * and a video area that can swap places with the main heart-rate chart. After the view is created,
 * setup runs and the focus swap is wired on a later message-loop turn. Once the parent overlay
 * exposes its chart, a single RecordedCourseVideoFocusUi is built and kept until the view is
 * destroyed. Session LiveData drives the readouts and the compact chart. The activity, reached as
 * RecordedCourseHeartRateHost, supplies the player view and the displayed heart rate, and receives
 * side-panel and device-connect requests.
 */
package com.evvevik.player.recordedheartrate

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.evvevik.heartrate.assessment.video.AssessmentPrimaryFocus
import com.evvevik.heartrate.views.HeartRateTrendChartView
import com.evvevik.player.databinding.PFragmentRecordedHrRightChromeBinding
import com.v.base.VBBlankViewModel
import com.v.base.VBFragment
import kotlin.collections.emptyList

/**
 * 录播课：右侧数据列 + 可切换视频播放器。
 */
class RecordedCourseHeartRateRightChromeFragment :
    VBFragment<PFragmentRecordedHrRightChromeBinding, VBBlankViewModel>() {

    /**
     * Scoped to the activity, so this fragment shares session state, including primaryFocus, with
     * the other fragments under the same activity.
     */
    private val sessionViewModel: RecordedCourseHeartRateSessionViewModel by activityViewModels()

    override fun viewModelSyn() = false

    companion object {
        const val TAG = "RecordedHrRightChrome"

        fun newInstance(): RecordedCourseHeartRateRightChromeFragment {
            return RecordedCourseHeartRateRightChromeFragment()
        }
    }

    private var videoFocusUi: RecordedCourseVideoFocusUi? = null
    /**
     * Last value passed to setMiniHeartChromeEnabled, kept so a focus UI built later starts in the
     * same state; null means never set.
     */
    private var pendingMiniHeartChromeEnabled: Boolean? = null

    /**
     * Null when the activity does not implement the host interface; every host call then does
     * nothing.
     */
    private val hrHost: RecordedCourseHeartRateHost?
        get() = activity as? RecordedCourseHeartRateHost

    override fun initData() {
        setupMiniChart()
        bindChartHeartRateCardConnectEntry()
        // Posted rather than called directly so the parent overlay and its chart fragment get a
        // chance to be ready; if they are not, bindFocusUiIfReady returns without binding.
        view?.post { bindFocusUiIfReady() }
    }

    private fun bindChartHeartRateCardConnectEntry() {
        mDataBinding.layoutChartHeartRateCard.setOnClickListener {
            hrHost?.openRecordedHeartRateDeviceConnect()
        }
    }

    override fun createObserver() {
        // A null state skips rendering, leaving the last values on screen.
        sessionViewModel.heartRateUiState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            renderMini(state.elapsedSeconds, state.heartRate, state.courseTotalSeconds)
            renderSuggestedHeartRate(state.targetHeartRate)
        }
        // The emitted value is not used; each emission only refreshes the chart's maximum from the
        // view model.
        sessionViewModel.targetPointTriples.observe(viewLifecycleOwner) {
            mDataBinding.miniHeartTrendChart.setHrMax(sessionViewModel.hrMax)
        }
    }

    fun bindFocusUi(chart: HeartRateTrendChartView) {
        val host = hrHost ?: return
        val playerView = host.recordedAliPlayerView() ?: return
        // Guard against building a second focus UI when both the posted call and an external
        // caller reach this method.
        if (videoFocusUi != null) return
        // Falls back to this fragment's own root when the parent fragment has no view.
        val container = requireParentFragment().view ?: mDataBinding.layoutRightChromeRoot
        videoFocusUi = RecordedCourseVideoFocusUi(
            hostFragment = this,
            container = container,
            activityRoot = host.recordedPlayerActivityRoot(),
            sportMiddle = mDataBinding.layoutSportMiddle,
            recordedVideoStage = mDataBinding.recordedVideoStage,
            playerView = playerView,
            heartRateTrendChartView = chart,
            miniHeartRateContainer = mDataBinding.layoutMiniHeartRate,
            rightElevation = mDataBinding.layoutRightData,
            videoPreviewSlot = mDataBinding.videoPreviewSlot,
            switchButtonDock = mDataBinding.btnSwitchToVideo,
            videoTopShadowView = mDataBinding.ivRecordedVideoTopShadow,
            videoBottomShadowView = mDataBinding.ivRecordedVideoBottomShadow,
            onRequestChartPrimary = { focus ->
                sessionViewModel.primaryFocus.value = focus
                if (focus == AssessmentPrimaryFocus.HEART_RATE_CHART) {
                    // Only the chart focus hides the side panel; other values passed here update
                    // primaryFocus but leave the panel as it is.
                    hrHost?.setRecordedHeartRateSidePanelVisible(false)
                }
            },
            onRequestVideoPrimary = { focus ->
                sessionViewModel.primaryFocus.value = focus
                hrHost?.setRecordedHeartRateSidePanelVisible(
                    focus == AssessmentPrimaryFocus.COACH_VIDEO
                )
            }
        ).also {
            it.attachPlayerIfNeeded()
            it.bindToggleListeners(mDataBinding.btnSwitchToChart)
            // Replays a mini-chrome setting that arrived before the focus UI existed.
            pendingMiniHeartChromeEnabled?.let(it::setMiniHeartChromeEnabled)
        }
        host.dismissRecordedPlaybackCoverIfNeeded()
    }

    fun setMiniHeartChromeEnabled(enabled: Boolean) {
        pendingMiniHeartChromeEnabled = enabled
        // Before bindFocusUi has run, the value is only stored in pendingMiniHeartChromeEnabled
        // and replayed when the focus UI is built.
        videoFocusUi?.setMiniHeartChromeEnabled(enabled)
        if (!enabled) {
            // Enabling does not set the container back to visible here; visibility is then left to
            // the focus UI.
            mDataBinding.layoutMiniHeartRate.visibility = View.GONE
        }
    }

    fun bindFocusUiIfReady() {
        val overlay = parentFragment as? RecordedCourseHeartRateOverlayFragment ?: return
        // Binding is skipped when the chart fragment or its trend chart is not yet available.
        val chart = overlay.chartFragment()?.trendChart ?: return
        bindFocusUi(chart)
    }

    fun markHeartRateDiscontinuity(fromSecond: Int, toSecond: Int) {
        mDataBinding.miniHeartTrendChart.markHeartRateDiscontinuity(fromSecond, toSecond)
    }

    private fun setupMiniChart() {
        mDataBinding.miniHeartTrendChart.apply {
            setCompactPresentation(true)
            setShowTargetLine(false)
            setTargetZoneHighlightEnabled(false)
            setTargetPoints(emptyList())
            setTargetSection("", 0)
            setHrMax(sessionViewModel.hrMax)
        }
    }

    private fun renderMini(elapsed: Int, heartRate: Int, totalSeconds: Int) {
        // Text prefers the host's displayed value, but the chart below is fed the raw state value,
        // so the two can differ.
        val displayHeartRate = hrHost?.recordedDisplayedHeartRate() ?: heartRate
        val heartRateText = if (displayHeartRate > 0) displayHeartRate.toString() else "--"
        mDataBinding.tvMiniHeartRate.text = heartRateText
        mDataBinding.tvChartHeartRate.text = heartRateText
        mDataBinding.miniHeartTrendChart.updateCurrentSecond(elapsed)
        when {
            heartRate > 0 -> mDataBinding.miniHeartTrendChart.addHeartRate(elapsed, heartRate)
            // With no heart rate at second 0 nothing is recorded; from second 1 on a gap is marked
            // instead, e.g. heartRate 0 at elapsed 12 marks second 12 unavailable.
            elapsed > 0 -> mDataBinding.miniHeartTrendChart.markHeartRateUnavailable(elapsed)
        }
        mDataBinding.miniHeartTrendChart.updateCourseProgress(elapsed, totalSeconds)
    }

    private fun renderSuggestedHeartRate(bpm: Int) {
        if (bpm <= 0) {
            mDataBinding.tvMiniHeartMax.visibility = View.GONE
            return
        }
        mDataBinding.tvMiniHeartMax.visibility = View.VISIBLE
        // A bpm of 150 shows as "/150bpm".
        mDataBinding.tvMiniHeartMax.text = "/${bpm}bpm"
    }

    override fun onDestroyView() {
        // Clearing the field lets bindFocusUi build a fresh focus UI for a recreated view.
        videoFocusUi?.release()
        videoFocusUi = null
        super.onDestroyView()
    }
}
