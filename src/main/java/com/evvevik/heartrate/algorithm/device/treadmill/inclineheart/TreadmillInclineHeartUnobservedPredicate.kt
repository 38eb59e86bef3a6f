/*
 * A predicate that is true when the first value is older than the unobserved budget window. While
 * an action is pending, that value must also not match lastAction within 1e-7.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import kotlin.math.abs

private class TreadmillInclineHeartUnobservedPredicate(private val t: Double, private val p: TreadmillInclineHeartParameters, private val s: TreadmillInclineHeart.State) : (List<Double>) -> Boolean {
    override fun invoke(it: List<Double>) =
        t - it[0] > p.unobservedBudgetWindowSeconds && (!s.pending || !(abs(it[0] - s.lastAction) < 1e-7))
}
