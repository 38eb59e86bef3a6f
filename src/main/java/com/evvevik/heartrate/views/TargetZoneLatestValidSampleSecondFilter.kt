/*
 * Returns true only for map entries whose value is above zero.
 */
package com.evvevik.heartrate.views

internal object TargetZoneLatestValidSampleSecondFilter : Function1<Map.Entry<Int, Int>, Boolean> {
    override fun invoke(entry: Map.Entry<Int, Int>): Boolean = entry.value > 0
}
