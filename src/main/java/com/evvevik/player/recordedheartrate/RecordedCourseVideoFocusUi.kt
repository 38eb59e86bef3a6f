package com.evvevik.player.recordedheartrate

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evvevik.heartrate.assessment.video.AssessmentPrimaryFocus
import com.evvevik.heartrate.views.HeartRateTrendChartView
import com.evvevik.player.views.AliPlayerView

/**
 * Switches the recorded heart-rate course between its two layouts: coach video full screen (the
 * player under the activity root), or the heart-rate chart in front with the video moved into the
 * small preview slot of the right column. The focus itself is published through the two callbacks;
 * the chart fragment shows or hides the chart from it.
 */
internal class RecordedCourseVideoFocusUi(
    private val hostFragment: Fragment,
    private val container: View,
    private val activityRoot: ConstraintLayout,
    private val sportMiddle: View,
    private val recordedVideoStage: View,
    private val playerView: AliPlayerView,
    private val heartRateTrendChartView: HeartRateTrendChartView,
    private val miniHeartRateContainer: View,
    private val rightElevation: View,
    private val videoPreviewSlot: FrameLayout,
    private val switchButtonDock: View,
    private val videoTopShadowView: View,
    private val videoBottomShadowView: View,
    private val onRequestChartPrimary: (AssessmentPrimaryFocus) -> Unit,
    private val onRequestVideoPrimary: (AssessmentPrimaryFocus) -> Unit,
) {
    private var chartPrimary = false
    private var miniHeartChromeEnabled = false

    private val host: RecordedCourseHeartRateHost?
        get() = hostFragment.activity as? RecordedCourseHeartRateHost

    /** Puts the player where the current focus wants it (full screen on first bind). */
    fun attachPlayerIfNeeded() {
        if (chartPrimary) movePlayerToPreview() else restorePlayer()
        applyChrome()
    }

    fun bindToggleListeners(switchToChart: View) {
        switchToChart.setOnClickListener { showChartPrimary() }
        switchButtonDock.setOnClickListener { showVideoPrimary() }
    }

    /** The mini heart-rate card is shown only while enabled and the video is in front. */
    fun setMiniHeartChromeEnabled(enabled: Boolean) {
        miniHeartChromeEnabled = enabled
        applyChrome()
    }

    fun release() {
        switchButtonDock.setOnClickListener(null)
        if (chartPrimary) restorePlayer()
        chartPrimary = false
    }

    private fun showChartPrimary() {
        if (chartPrimary) return
        chartPrimary = true
        movePlayerToPreview()
        applyChrome()
        onRequestChartPrimary(AssessmentPrimaryFocus.HEART_RATE_CHART)
    }

    private fun showVideoPrimary() {
        if (!chartPrimary) return
        chartPrimary = false
        restorePlayer()
        applyChrome()
        onRequestVideoPrimary(AssessmentPrimaryFocus.COACH_VIDEO)
    }

    private fun movePlayerToPreview() {
        if (playerView.parent === videoPreviewSlot) return
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        videoPreviewSlot.addView(
            playerView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        playerView.applyRecordedStageChrome(true)
        playerView.redrawAfterDisplayHostChanged()
    }

    private fun restorePlayer() {
        playerView.applyRecordedStageChrome(false)
        host?.restoreRecordedPlayerView()
        playerView.redrawAfterDisplayHostChanged()
    }

    private fun applyChrome() {
        videoPreviewSlot.visibility = if (chartPrimary) View.VISIBLE else View.GONE
        switchButtonDock.visibility = if (chartPrimary) View.VISIBLE else View.GONE
        recordedVideoStage.visibility = if (chartPrimary) View.VISIBLE else View.GONE
        videoTopShadowView.visibility = if (chartPrimary) View.GONE else View.VISIBLE
        videoBottomShadowView.visibility = if (chartPrimary) View.GONE else View.VISIBLE
        miniHeartRateContainer.visibility =
            if (miniHeartChromeEnabled && !chartPrimary) View.VISIBLE else View.GONE
        sportMiddle.visibility = View.VISIBLE
        rightElevation.elevation = if (chartPrimary) 0f else container.resources.displayMetrics.density * 4
        heartRateTrendChartView.invalidate()
    }
}
