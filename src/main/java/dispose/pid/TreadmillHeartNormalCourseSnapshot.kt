/*
 * Records the treadmill's current incline and speed, and whether the user set each by hand.
 */
package dispose.pid

data class TreadmillHeartNormalCourseSnapshot(
    val inclineInput: Int,
    val speedInput: Double,
    val userManualIncline: Boolean,
    val userManualSpeed: Boolean
)
