/*
 * Holds 28 numeric tuning parameters and builds them from a name-keyed map that must pass
 * validation first. The map constructor passes every value through `checked`, which rejects wrong
 * key sets, non-finite numbers and out-of-range values. It then returns the values in the order of
 * `names`, and each list position feeds the primary-constructor parameter at the same position.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

/**
 * The primary constructor stores its arguments without any checks, and `prune` is the only field
 * that can be reassigned after construction.
 */
data class TreadmillFlatHeartPhysicalConfiguration(
    val cancel: Double,
    val credit: Double,
    val eta: Double,
    val execEta: Double,
    val temperature: Double,
    val floor: Double,
    val central: Double,
    val steadyPrior: Double,
    val maximumAge: Double,
    val failureError: Double,
    val profileForget: Double,
    val softDirection: Double,
    var prune: Double,
    val phaseMemory: Double,
    val actualIdentify: Double,
    val flowCredit: Double,
    val alignmentLimit: Double,
    val paceEnabled: Double,
    val paceTau: Double,
    val maxPace: Double,
    val diffusion: Double,
    val informationSpread: Double,
    val ageCancellation: Double,
    val residualEnabled: Double,
    val residualGain: Double,
    val residualMinimumTau: Double,
    val profileHeldRate: Double,
    val profileExecutedRate: Double
) {
    /**
     * Each argument calls `checked()` again, so the map is validated 28 times and any failure
     * throws IllegalArgumentException. Index i pairs `names[i]` with parameter i; for example,
     * index 12, "pruneMaturedQueues", fills `prune`.
     */
    constructor(values: Map<String, Double>) : this(
        values.checked()[0],
        values.checked()[1],
        values.checked()[2],
        values.checked()[3],
        values.checked()[4],
        values.checked()[5],
        values.checked()[6],
        values.checked()[7],
        values.checked()[8],
        values.checked()[9],
        values.checked()[10],
        values.checked()[11],
        values.checked()[12],
        values.checked()[13],
        values.checked()[14],
        values.checked()[15],
        values.checked()[16],
        values.checked()[17],
        values.checked()[18],
        values.checked()[19],
        values.checked()[20],
        values.checked()[21],
        values.checked()[22],
        values.checked()[23],
        values.checked()[24],
        values.checked()[25],
        values.checked()[26],
        values.checked()[27]
    )

    companion object {
        // The position of each name is the index used by the constructor and by the range lists in
        // `checked`, so inserting or reordering names shifts every one of them.
        val names = listOf(
            "counterLoadCancellation", "observedCreditLimit", "heldLearningRate",
            "executedLearningRate", "errorTemperatureBpm", "minimumPriorMass",
            "centralPrior", "flowPrior", "maximumPacketAgeSeconds", "failureErrorBpm",
            "profilePriorPull", "smoothDirection", "pruneMaturedQueues",
            "preserveProfileMemory", "learnExecutedTrajectory", "flowObservedCredit",
            "currentAlignmentLimitBpm", "maturityPaceAdaptation", "paceAdaptTauSeconds",
            "maximumMaturityPace", "informativePosteriorDiffusion",
            "minimumCandidateLossSpreadBpm", "ageAwareCancellation",
            "alignmentResponseCalibration", "alignmentResponseGain",
            "minimumAlignmentTauSeconds", "heldProfileLearningRate",
            "executedProfileLearningRate"
        )

        // Validates the map against the expected keys and value ranges and returns the values in `names` order.
        private fun Map<String, Double>.checked(): List<Double> {
            // Because the key set must equal `names` exactly, both a missing key and an extra key
            // fail here with "invalidConfiguration".
            require(
                keys == names.toSet()
                && values.all { !it.isInfinite() && !it.isNaN() }
            ) { "invalidConfiguration" }
            // `getValue` cannot throw at this point, because the check above has already matched
            // the keys.
            val list = names.map { getValue(it) }
            // Fractions in [0, 1)
            require(listOf(0, 5, 6, 10, 15, 20).all { list[it] >= 0.0 && list[it] < 1.0 })
            // Rates in [0, 1]
            require(listOf(2, 3, 26, 27).all { list[it] in 0.0..1.0 })
            // Flags that must be 0 or 1
            require(listOf(11, 12, 13, 14, 17, 22, 23).all { list[it] == 0.0 || list[it] == 1.0 })
            // These are the remaining bounds. Index 6 also appears in the fraction list, so its
            // combined range is (0, 1), and index 19 must be at least 1.
            require(
                list[7] > 0.0 && list[7] < 1.0 && list[8] >= 0.0 && list[9] > 0.0
                && list[4] > 0.0 && list[1] > 0.0 && list[16] > 0.0 && list[18] > 0.0
                && list[19] >= 1.0 && list[21] >= 0.0 && list[6] > 0.0
                && list[24] >= 0.0 && list[25] > 0.0
            )
            // Every one of the 28 indices has now passed at least one range check.
            return list
        }
    }
}
