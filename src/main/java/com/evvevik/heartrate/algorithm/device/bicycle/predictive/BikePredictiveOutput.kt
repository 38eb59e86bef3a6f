/*
 * Holds, as one immutable value, the resistance and RPM range chosen by a bicycle predictive step,
 * along with its heart-rate target band, slopes, candidate costs and predicted heart-rate series.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.predictive

/**
 * When callers pass only the required fields, the result has reason "hold", empty candidate and
 * prediction lists, null hold and selected costs, and zero benefit.
 */
data class BikePredictiveOutput(
    val version: String,
    val mode: Int = 3,
    val flag: Int = 2,
    val resistanceOutput: Int,
    val rpmMinOutput: Double,
    val rpmMaxOutput: Double,
    val targetHr: Double,
    val targetLow: Double,
    val targetHigh: Double,
    val deliveredLoadProxy: Double,
    val hrSlopesBpmPerSec: List<Double>,
    val reason: String = "hold",
    val candidates: List<Int> = emptyList(),
    val candidateCosts: List<Double> = emptyList(),
    val holdCost: Double? = null,
    val selectedCost: Double? = null,
    val benefit: Double = 0.0,
    val predictionTimeSec: List<Double> = emptyList(),
    val predictedHr: List<Double> = emptyList(),
    val predictedSigma: List<Double> = emptyList(),
)
