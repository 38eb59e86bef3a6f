/*
 * A predicate that is true when the list's first value lies at least 60 before t.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

private class TreadmillInclineHeartMinAgePredicate(private val t: Double) : (List<Double>) -> Boolean {
    override fun invoke(it: List<Double>) = t - it[0] >= 60.0
}
