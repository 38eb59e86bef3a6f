/*
 * Carries one input for a bicycle heart-rate course facade: phase, section, time stamp, heart rate
 * and target zone percentage, plus a course snapshot and resistance and rpm-class bounds.
 */
package dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveCourseTarget

/**
 * When not passed, coursePreview is an empty list and prediction is a default-constructed
 * HeartNormalCourseFacadePrediction.
 */
data class BicycleHeartNormalCourseFacadeInput(
    override val phase: Int,
    override val sectionId: String,
    override val timeStamp: Int,
    override val heartRate: Int,
    val snapshot: BicycleHeartNormalCourseSnapshot,
    override val targetHrZonePercentage: Double,
    val resistanceMin: Int,
    val resistanceMax: Int,
    val rpmMinClass: Int,
    val rpmMaxClass: Int,
    val coursePreview: List<BikePredictiveCourseTarget> = emptyList(),
    override val prediction: HeartNormalCourseFacadePrediction = HeartNormalCourseFacadePrediction(),
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartNormalCourseFacadeInput
