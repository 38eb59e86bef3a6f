/*
 * Gathers the inputs for treadmill heart-rate course control: course position, current and
 * pre-pause heart rate, target zone percentage, incline and speed bounds, and a machine-state
 * snapshot, exposed through HeartNormalCourseFacadeInput.
 */
package dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.HeartControlCourseSection
import com.evvevik.heartrate.algorithm.HeartControlRuntime

/**
 * Overridden fields satisfy the shared interface. deviceType defaults to TREADMILL, and scene,
 * runtime, courseTimeline, sectionIndex and prediction have defaults that callers may omit.
 */
data class TreadmillHeartNormalCourseFacadeInput(
    val exerciseMode: Int,
    override val phase: Int,
    override val sectionId: String,
    override val timeStamp: Int,
    val pauseDuration: Int,
    val hrBeforePause: Double,
    override val heartRate: Int,
    val snapshot: TreadmillHeartNormalCourseSnapshot,
    override val targetHrZonePercentage: Double,
    val inclineMin: Int,
    val inclineMax: Int,
    val speedMin: Double,
    val speedMax: Double,
    val scene: Int = 0,
    val runtime: HeartControlRuntime? = null,
    val courseTimeline: List<HeartControlCourseSection> = emptyList(),
    val sectionIndex: Int = 0,
    override val prediction: HeartNormalCourseFacadePrediction = HeartNormalCourseFacadePrediction(),
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartNormalCourseFacadeInput
