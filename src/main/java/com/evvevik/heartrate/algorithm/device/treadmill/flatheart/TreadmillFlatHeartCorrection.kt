/*
 * Predicts a bounded heart-rate correction for each feature row. It adds a baseline to the outputs
 * of a set of decision trees, clamps the sum to ±maxCorrectionBpm and scales it by strength.
 * validate checks the configuration and the structure of every tree, and predict checks each row
 * before walking every tree with evaluate. A NaN feature would follow missingLeft, but predict
 * rejects non-finite values, so that branch is reached only when evaluate is called directly.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TreadmillFlatHeartCorrection(
    val featureCount: Int,
    val baseline: Double,
    val strength: Double,
    val maxCorrectionBpm: Double,
    val trees: List<Tree>,
) {
    /**
     * Node i is described by the i-th entry of every list, with the root at 0; a nonzero leaf
     * entry marks a leaf whose value is returned, and otherwise left and right hold child node
     * numbers.
     */
    data class Tree(
        val value: List<Double>,
        val featureIndex: List<Int>,
        val threshold: List<Double>,
        val left: List<Int>,
        val right: List<Int>,
        val leaf: List<Int>,
        val missingLeft: List<Int>,
    ) {
        fun validate(expectedFeatureCount: Int) {
            val nodeCount = value.size
            val isValid = nodeCount > 0 &&
                listOf(
                    featureIndex.size,
                    threshold.size,
                    left.size,
                    right.size,
                    leaf.size,
                    missingLeft.size,
                ).all { it == nodeCount } &&
                (value + threshold).all { it.isFinite() }
            require(isValid) { "invalidTree" }

            // Walks every path from the root, rejecting cycles and paths deeper than MAX_NODES.
            fun visit(node: Int, visited: Set<Int>) {
                // The visited set holds only the current path, so two branches may share a node,
                // but repeating a node on one path fails, as does a path of more than MAX_NODES
                // nodes.
                require(node in value.indices && node !in visited && visited.size < MAX_NODES) {
                    "invalidTree"
                }
                if (leaf[node] != 0) {
                    return
                }

                // Only split nodes must have a feature index inside the row width, because leaf
                // nodes never read theirs.
                require(featureIndex[node] in 0 until expectedFeatureCount) { "invalidTree" }
                visit(left[node], visited + node)
                visit(right[node], visited + node)
            }

            visit(0, emptySet())
        }

        fun evaluate(features: List<Double>): Double {
            var node = 0
            // The walk is capped at MAX_NODES steps, matching the depth limit in validate, so a
            // malformed tree raises an error instead of looping forever.
            repeat(MAX_NODES) {
                require(node in value.indices) { "invalidTree" }
                if (leaf[node] != 0) {
                    return value[node]
                }
                val index = featureIndex[node]
                require(index in features.indices) { "invalidFeatures" }
                val featureValue = features[index]
                val goesLeft = if (featureValue.isNaN()) {
                    missingLeft[node] != 0
                } else {
                    // With threshold 0.5, a feature of exactly 0.5 goes left and 0.6 goes right.
                    featureValue <= threshold[node]
                }
                node = if (goesLeft) left[node] else right[node]
            }
            error("invalidTree")
        }
    }

    fun validate() {
        val isValid = featureCount > 0 &&
            baseline.isFinite() &&
            strength.isFinite() &&
            strength in 0.0..1.0 &&
            maxCorrectionBpm.isFinite() &&
            maxCorrectionBpm > 0 &&
            trees.isNotEmpty()
        require(isValid) { "invalidConfiguration" }
        trees.forEach { it.validate(featureCount) }
    }

    fun predict(features: List<List<Double>>): List<Double> {
        val isValid = features.isNotEmpty() &&
            features.all { row ->
                row.size == featureCount && row.all { it.isFinite() }
            }
        require(isValid) { "invalidFeatures" }
        return features.map { row ->
            val raw = trees.fold(baseline) { sum, tree ->
                sum + tree.evaluate(row)
            }
            // For example, baseline 1 and tree outputs 3 and 4 give raw 8, which clamps to 5 when
            // maxCorrectionBpm is 5; strength 0.5 then yields 2.5.
            strength * raw.coerceIn(-maxCorrectionBpm, maxCorrectionBpm)
        }
    }

    private companion object {
        const val MAX_NODES = 64
    }
}
