/*
 * Wraps a comparator over indexed target points and breaks its ties by ascending index, so points
 * with an equal key keep a fixed order.
 */
package com.evvevik.heartrate.views

private class SetTargetPointsThenByIndex<T>(private val comparator: Comparator<HeartRateTrendChartView.IndexedTargetPoint>) : Comparator<HeartRateTrendChartView.IndexedTargetPoint> {
    override fun compare(left: HeartRateTrendChartView.IndexedTargetPoint, right: HeartRateTrendChartView.IndexedTargetPoint): Int {
        val previousCompare = comparator.compare(left, right)
        // The index is consulted only when the wrapped comparator returns zero.
        return if (previousCompare != 0) previousCompare else compareValues(left.index, right.index)
    }
}
