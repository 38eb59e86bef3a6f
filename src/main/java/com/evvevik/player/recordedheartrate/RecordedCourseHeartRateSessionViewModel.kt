/*
 * Holds the state of one recorded heart-rate session: LiveData for focus, the heart-rate UI
 * snapshot, chart target points and the smart-control mode, switch and source, plus plain flags
 * and a list of chart markers. Markers are upserted by second through putMarkerAtSecond and later
 * counted by drawable into an InterventionSummary. applyAvailability reconciles selectedMode with
 * the modes an availability result allows. Two private flags make sure the default is forced only
 * once, and after that only when the current mode stops being available.
 */
package com.evvevik.player.recordedheartrate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvevik.devicedatareport.bean.InterventionSummary
import com.evvevik.heartrate.R
import com.evvevik.heartrate.assessment.video.AssessmentPrimaryFocus
import com.evvevik.heartrate.views.HeartRateTrendChartView

/**
 * Session-scoped recorded heart-rate / AI heart-rate mode state.
 */
class RecordedCourseHeartRateSessionViewModel : ViewModel() {
    data class HeartRateUiState(
        val elapsedSeconds: Int,
        val heartRate: Int,
        val courseTotalSeconds: Int,
        /** 当前课程段要求的目标心率。 */
        val targetHeartRate: Int = 0,
        /** 当前时刻命中的课程段/分区名称。 */
        val targetSectionName: String = "",
    )

    val primaryFocus = MutableLiveData(AssessmentPrimaryFocus.COACH_VIDEO)
    val heartRateUiState = MutableLiveData<HeartRateUiState?>()

    var pidOutputReady: Boolean = false

    /** Seek 后的对齐进行中。 */
    var isSeekReconciling: Boolean = false

    /** HRmax，默认 188。 */
    var hrMax: Int = 188

    /** Target heart-rate triples for chart dots (list). */
    val targetPointTriples = MutableLiveData<List<Triple<Int, Int, Double>>>(emptyList())
    /** Recorded-course heart-rate markers, one per second. */
    private val _markers = mutableListOf<HeartRateTrendChartView.PointMarker>()
    /**
     * Exposes the same backing list as a read-only type rather than a copy, so later upserts show
     * through.
     */
    val markers: List<HeartRateTrendChartView.PointMarker> get() = _markers

    val selectedMode = MutableLiveData(RecordedSmartControlUserMode.AI_HEART)
    var availableControlModes: List<RecordedSmartControlUserMode> = emptyList()
    /** Whether the smart control switch is shown. */
    val showSmartControlSwitch = MutableLiveData(false)
    val activeSource = MutableLiveData(RecordedSmartControlActiveSource.NONE)

    /** The default mode has been applied once. */
    private var smartControlSelectionInitialized = false
    /** User picked the smart control mode; availability updates keep it while it is still available. */
    private var userManuallySelectedSmartControlMode = false

    /** Counts the intensity increase / decrease markers. */
    fun interventionSummary(): InterventionSummary {
        // Markers whose drawable is neither the add nor the jian icon fall into neither count.
        val add = _markers.count { it.drawableResId == R.mipmap.hr_mark_add }
        val jian = _markers.count { it.drawableResId == R.mipmap.hr_mark_jian }
        return InterventionSummary().apply {
            // The total is the sum of both counts: for example, 3 add and 2 jian markers give 5.
            autoInterventionCount = add + jian
            intensityIncreaseCount = add
            intensityDecreaseCount = jian
        }
    }

    fun setTargetPoints(points: List<Triple<Int, Int, Double>>) {
        targetPointTriples.value = points
    }

    fun putMarkerAtSecond(marker: HeartRateTrendChartView.PointMarker) {
        // Keeps at most one marker per second. A match is replaced in place and keeps its
        // position, and new seconds are appended, so the list follows insertion order and is not
        // sorted by second.
        val idx = _markers.indexOfFirst { it.second == marker.second }
        if (idx >= 0) {
            _markers[idx] = marker
        } else {
            _markers.add(marker)
        }
    }

    fun getUserManuallySelectedSmartControlMode(): Boolean = userManuallySelectedSmartControlMode

    fun setUserManuallySelectedSmartControlMode(value: Boolean) {
        userManuallySelectedSmartControlMode = value
    }

    @JvmName("availableControlModesList")
    fun getAvailableControlModes(): List<RecordedSmartControlUserMode> = availableControlModes

    @JvmName("applyAvailableControlModes")
    fun setAvailableControlModes(modes: List<RecordedSmartControlUserMode>) {
        // An empty input falls back to a single AI_HEART mode, so after this setter the list is
        // never empty.
        availableControlModes = modes.ifEmpty { listOf(RecordedSmartControlUserMode.AI_HEART) }
    }

    fun applyAvailability(result: RecordedCourseSmartControlAvailability.Result) {
        // A hidden switch clears the modes and forces OFF, returning before either selection flag
        // is read or changed.
        if (!result.showSwitch) {
            availableControlModes = emptyList()
            selectedMode.value = RecordedSmartControlUserMode.OFF
            showSmartControlSwitch.value = false
            return
        }
        setAvailableControlModes(result.availableModes)
        // If selectedMode holds no value, the result's default stands in as the current mode.
        val current = selectedMode.value ?: result.defaultMode
        // A manual choice survives as long as the new list contains it; otherwise it is replaced
        // by the default.
        if (userManuallySelectedSmartControlMode) {
            if (availableControlModes.none { it == current }) {
                selectedMode.value = result.defaultMode
            }
        } else if (!smartControlSelectionInitialized) {
            selectedMode.value = result.defaultMode
            smartControlSelectionInitialized = true
        } else if (availableControlModes.none { it == current }) {
            selectedMode.value = result.defaultMode
        }
        showSmartControlSwitch.value = true
    }
}
