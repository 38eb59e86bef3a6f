/*
 * Turns a bank's multi-model forecast into per-time, per-goal spreads. project forecasts over the
 * times 0..horizon and hands the result to projectForecast. projectForecast mixes the models by
 * bank.weights: each model adds its squared path value plus a 4×4 quadratic form of its design
 * row. conditionalDoseVariance repeats this mixing on differences from goal 0 using a marginal
 * covariance. It returns only the part that the quadratic forms add.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

object TreadmillFlatHeartControllerDoseProjection {
    data class Output(
        val means: List<List<Double>>,
        val standardDeviations: List<List<Double>>,
        val paths: List<List<List<Double>>>,
        val pairedStandardDeviations: List<List<Double>>,
    )

    /**
     * Forecasts at 0.0, 1.0, …, horizon with rate as the only rate; a null covariance falls back
     * to bank.covariance.
     */
    fun project(
        bank: TreadmillFlatHeartControllerOnlineResponse,
        hr: Double, speed: Double, goals: List<Double>,
        secondGoals: List<Double>, turns: List<Double>,
        horizon: Int, rate: Double,
        covariance: List<List<List<Double>>>? = null,
        raw: Boolean = false,
    ): Output = projectForecast(bank, bank.forecast(
        hr, speed, goals, (0..horizon).map { it.toDouble() },
        listOf(rate), secondGoals, turns,
        null, null, raw, true,
    ), goals.size, horizon, covariance ?: bank.covariance)

    private fun projectForecast(
        bank: TreadmillFlatHeartControllerOnlineResponse,
        result: TreadmillFlatHeartControllerOnlineResponse.Forecast,
        goalCount: Int,
        horizon: Int,
        covariance: List<List<List<Double>>>,
    ): Output {
        // There is one block per model, in bank.weights order, and each needs at least 4 rows and
        // 4 columns.
        val precision = covariance.map { block ->
            block.map { it.toDoubleArray() }.toTypedArray()
        }.toTypedArray()
        val weights = bank.weights.toDoubleArray()
        val oneGoalSd = MutableList(horizon + 1) {
            MutableList(goalCount) { 0.0 }
        }
        val pairedSd = MutableList(horizon + 1) {
            MutableList(goalCount) { 0.0 }
        }
        for (time in 0..horizon) {
            for (goal in 0 until goalCount) {
                // design[model][goal] is the model's 4-entry row for that goal at this time, and
                // paths[model][goal] is its point value.
                val design = result.design[time]
                val paths = result.paths[time]
                var oneSecond = 0.0
                var pairedSecond = 0.0
                for (model in weights.indices) {
                    val phi1 = design[model][goal].toDoubleArray()
                    val phi0 = design[model][0].toDoubleArray()
                    var oneVariance = 0.0
                    var pairedVariance = 0.0
                    for (row in 0 until 4) {
                        for (col in 0 until 4) {
                            // The quadratic form of the goal's own row gives this model's
                            // variance; a negative sum is floored at zero below.
                            oneVariance += phi1[row] *
                                precision[model][row][col] * phi1[col]
                            val difference = phi1[row] - phi0[row]
                            val pairedDifference = phi1[col] - phi0[col]
                            // The same form applies to the row's difference from goal 0, so goal 0
                            // always gets zero here.
                            pairedVariance += difference *
                                precision[model][row][col] * pairedDifference
                        }
                    }
                    val residual = paths[model][goal]
                    // The weighted second moment is the sum over models of weight·(path² +
                    // variance).
                    oneSecond += weights[model] *
                        (residual * residual + max(0.0, oneVariance))
                    val pairedResidual =
                        paths[model][goal] - paths[model][0]
                    pairedSecond += weights[model] *
                        (pairedResidual * pairedResidual +
                            max(0.0, pairedVariance))
                }
                // SD = sqrt(second moment − mean²), floored at zero; weights 0.5/0.5, paths 1 and
                // 3, zero variances and mean 2 give sqrt(5 − 4) = 1.
                oneGoalSd[time][goal] = sqrt(max(
                    0.0,
                    oneSecond - result.means[time][goal].pow(2.0),
                ))
                pairedSd[time][goal] = sqrt(max(
                    0.0,
                    pairedSecond - (result.means[time][goal] -
                        result.means[time][0]).pow(2.0),
                ))
            }
        }
        return Output(result.means, oneGoalSd, result.paths, pairedSd)
    }

    /**
     * Returns one row per time 0..horizon with one entry per goal from index 1 on, so one goal
     * gives empty rows.
     */
    fun conditionalDoseVariance(
        bank: TreadmillFlatHeartControllerOnlineResponse,
        hr: Double, speed: Double, goals: List<Double>,
        secondGoals: List<Double>, turns: List<Double>,
        horizon: Int, rate: Double,
    ): List<List<Double>> {
        // This uses the identified marginal covariance rather than bank.covariance, and the
        // forecast runs with the raw argument true.
        val marginal = TreadmillFlatHeartIdentifiedCovariance(
            bank,
        ).marginal
        val precision = marginal.map { block ->
            block.map { it.toDoubleArray() }.toTypedArray()
        }.toTypedArray()
        val result = bank.forecast(
            hr, speed, goals, (0..horizon).map { it.toDouble() },
            listOf(rate), secondGoals, turns,
            null, null, true, true,
        )
        val weights = bank.weights.toDoubleArray()
        return (0..horizon).map { time ->
            val design = result.design[time].map { block ->
                block.map { it.toDoubleArray() }.toTypedArray()
            }.toTypedArray()
            val paths = result.paths[time].map { it.toDoubleArray() }.toTypedArray()
            (1 until goals.size).map { goal ->
                var treatment = 0.0
                var smoothing = 0.0
                for (model in weights.indices) {
                    val difference = design[model][goal]
                    val baseline = design[model][0]
                    var oneVariance = 0.0
                    for (row in 0 until 4) {
                        for (col in 0 until 4) {
                            oneVariance += (
                                difference[row] - baseline[row]
                            ) * precision[model][row][col] *
                                (difference[col] - baseline[col])
                        }
                    }
                    // Both sums use this path difference, and only treatment adds the quadratic
                    // form.
                    val residual = paths[model][goal] - paths[model][0]
                    treatment += weights[model] *
                        (residual * residual + max(0.0, oneVariance))
                    smoothing += weights[model] * (residual * residual)
                }
                val meanDifference = result.means[time][goal] - result.means[time][0]
                val oneSd = sqrt(max(
                    0.0,
                    treatment - meanDifference.pow(2.0),
                ))
                val smoothingSd = sqrt(max(
                    0.0,
                    smoothing - meanDifference.pow(2.0),
                ))
                // The difference cancels the path spread and the mean, leaving Σ weight·variance
                // when no floor binds: treatment 5, smoothing 4 and mean difference² 3 give 2 − 1
                // = 1.
                max(0.0, oneSd.pow(2.0) - smoothingSd.pow(2.0))
            }
        }
    }
}
