/*
 * Orders indexed target points by their point's second, ascending; equal seconds compare as zero.
 */
package com.evvevik.heartrate.views

internal class SetTargetPointsCompareBySecond<T> : Comparator<HeartRateTrendChartView.IndexedTargetPoint> {
    override fun compare(left: HeartRateTrendChartView.IndexedTargetPoint, right: HeartRateTrendChartView.IndexedTargetPoint): Int = compareValues(left.point.second, right.point.second)
}
