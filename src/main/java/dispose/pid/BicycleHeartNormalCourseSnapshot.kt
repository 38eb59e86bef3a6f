package dispose.pid

/**
 * 动感单车：RPM、阻力与 RPM 范围输入的快照。
 */
data class BicycleHeartNormalCourseSnapshot(
    val rpm: Int,
    val resistanceInput: Int,
    val rpmMinInput: Int,
    val rpmMaxInput: Int,
    val userManual: Boolean
)
