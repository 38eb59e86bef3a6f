/*
 * A predicate that is true when the list's first value lies more than 6 below t.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

private class TreadmillInclineHeartStepPredicate(private val t: Double) : (List<Double>) -> Boolean {
    override fun invoke(it: List<Double>) = it[0] < t - 6
}
