/*
 * For each parameter set in the bank, derives two 4x4 matrices that combine a shrunk covariance
 * with the spread of the validated estimates around theta. The bank's covariance is turned into a
 * precision, pulled toward a fixed diagonal prior precision, and inverted back. Weighted outer
 * products of the gap between theta and each of five validated thetas are then added: to all
 * entries for holding, and only to the lower-right 3x3 block for marginal. The companion helpers
 * keep matrices symmetric, invert through the bank's solve, and clamp eigenvalues with a Jacobi
 * sweep.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class TreadmillFlatHeartIdentifiedCovariance(bank: TreadmillFlatHeartControllerOnlineResponse) {
    val marginal: List<List<List<Double>>>
    val holding: List<List<List<Double>>>

    init {
        // Diagonal prior variances; the prior below holds their reciprocals as a precision, for
        // example 1/100 = 0.01 for the first entry.
        val priorDiagonal = listOf(100.0, 16.0, 36.0, 16.0)
        val prior = List(4) { row -> List(4) { col -> if (row == col) 1.0 / priorDiagonal[row] else 0.0 } }
        // One fixed weight per kind, damped by its count: a count of 0 gives 0, a count of 3 with
        // weight 0.2 gives 0.1, and large counts approach the weight.
        val initialCounts = listOf(0.1, 0.2, 0.3, 0.25, 0.15).zip(bank.validatedCount) { weight, count ->
            weight * count / (count + 3)
        }
        val countTotal = initialCounts.sum()
        // Normalised to sum to 1; when every count is zero the weights stay zero and the loop
        // below adds nothing.
        val counts = if (countTotal > 0.0) initialCounts.map { it / countTotal } else initialCounts
        val marginal = ArrayList<List<List<Double>>>(bank.theta.size)
        val holding = ArrayList<List<List<Double>>>(bank.theta.size)
        for (q in bank.theta.indices) {
            // Eigenvalues are floored at 1e-10 first, so the covariance can be inverted.
            val precision = inverse(positive(bank.covariance[q], 1e-10))
            val noise = precision.indices.map { i -> precision[i].indices.map { j -> precision[i][j] - prior[i][j] } }
            // Only the part of the precision above the prior is kept and scaled down, so the
            // result is the prior plus a term with no negative eigenvalues.
            val predictedUncertainty = positive(noise, 0.0).let { predictedUncertainty ->
                prior.indices.map { i ->
                    prior[i].indices.map { j -> prior[i][j] + predictedUncertainty[i][j] * 0.058823529411764705 }
                }
            }
            val inverted = inverse(predictedUncertainty)
            val m = inverted.map { it.toMutableList() }
            val h = inverted.map { it.toMutableList() }
            for (kind in 0 until 5) {
                // The negated test also skips a NaN weight.
                if (!(counts[kind] > 0.0)) continue
                val error = bank.theta[q].zip(bank.validatedTheta[q][kind]) { a, b -> a - b }
                for (i in 0..3) {
                    for (j in 0..3) {
                        m[i][j] = m[i][j] + counts[kind] * error[i] * error[j]
                        // The marginal part leaves out the first row and column
                        if (i > 0 && j > 0) h[i][j] = h[i][j] + counts[kind] * error[i] * error[j]
                    }
                }
            }
            holding.add(symmetric(m))
            marginal.add(symmetric(h))
        }
        this.marginal = marginal
        this.holding = holding
    }

    companion object {
        private fun symmetric(matrix: List<List<Double>>) =
            List(4) { i -> List(4) { j -> (matrix[i][j] + matrix[j][i]) / 2 } }

        /**
         * Solves for each unit column, then transposes the columns into rows.
         */
        private fun inverse(matrix: List<List<Double>>) = List(4) { column ->
            TreadmillFlatHeartControllerOnlineResponse.solve(matrix, List(4) { row -> if (row == column) 1.0 else 0.0 })
        }.let { columns -> List(4) { row -> List(4) { col -> columns[col][row] } } }.let(::symmetric)

        // Jacobi eigen-decomposition, then rebuilds the matrix with eigenvalues clamped to at least minimum
        private fun positive(input: List<List<Double>>, minimum: Double): List<List<Double>> {
            val matrix = symmetric(input).map { it.toMutableList() }
            val eigenvectors = List(4) { row -> MutableList(4) { col -> if (row == col) 1.0 else 0.0 } }
            // Each pass rotates away the largest off-diagonal entry; once that entry is under
            // 1e-13, every remaining pass returns at once.
            repeat(100) {
                var p = 0
                var q = 1
                for (i in 0..3) {
                    for (j in i + 1..3) if (abs(matrix[i][j]) > abs(matrix[p][q])) {
                        p = i
                        q = j
                    }
                }
                if (abs(matrix[p][q]) < 1e-13) return@repeat
                // The angle is chosen so that the rotated entry at p,q becomes zero.
                val theta = atan2(2.0 * matrix[p][q], matrix[q][q] - matrix[p][p]) / 2
                val c = cos(theta)
                val s = sin(theta)
                val app = matrix[p][p]
                val aqq = matrix[q][q]
                val apq = matrix[p][q]
                for (k in 0..3) if (k != p && k != q) {
                    val akp = matrix[k][p]
                    val akq = matrix[k][q]
                    matrix[k][p] = c * akp - s * akq
                    matrix[p][k] = matrix[k][p]
                    matrix[k][q] = s * akp + c * akq
                    matrix[q][k] = matrix[k][q]
                }
                matrix[p][p] = c * c * app - 2 * s * c * apq + s * s * aqq
                matrix[q][q] = s * s * app + 2 * s * c * apq + c * c * aqq
                matrix[p][q] = 0.0
                matrix[q][p] = 0.0
                for (k in 0..3) {
                    val vp = eigenvectors[k][p]
                    val vq = eigenvectors[k][q]
                    eigenvectors[k][p] = c * vp - s * vq
                    eigenvectors[k][q] = s * vp + c * vq
                }
            }
            // Rebuilds V times diag(max(minimum, eigenvalue)) times V transposed, from the rotated
            // diagonal and the accumulated eigenvectors.
            return List(4) { i ->
                List(4) { j ->
                    (0..3).sumOf { k -> eigenvectors[i][k] * max(minimum, matrix[k][k]) * eigenvectors[j][k] }
                }
            }
        }
    }
}
