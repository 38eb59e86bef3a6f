/*
 * Declares the fields every course input shares, which tick reads for both treadmill and bicycle
 * inputs alike.
 */
package dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartNormalCourseFacadeInput {
    val deviceType: HeartAlgorithmDeviceType
    val heartRate: Int
    val phase: Int
    val prediction: HeartNormalCourseFacadePrediction
    val sectionId: String
    val targetHrZonePercentage: Double
    val timeStamp: Int
}
