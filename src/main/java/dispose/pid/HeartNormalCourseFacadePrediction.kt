/*
 * Holds a heart-rate forecast; by default thirty zero samples, zero confidence, zero start and
 * end.
 */
package dispose.pid

data class HeartNormalCourseFacadePrediction(
    val confidence: Double = 0.0,
    val timeLength: Int = 30,
    val predictedHeartRates: List<Double> = List(30) { 0.0 },
    val predictedTimeSeconds: List<Int> = List(30) { 0 },
    val startTimeSeconds: Int = 0,
    val endTimeSeconds: Int = 0
)
