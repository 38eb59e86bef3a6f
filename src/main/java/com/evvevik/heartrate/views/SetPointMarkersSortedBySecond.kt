/*
 * Orders point markers by ascending second, for sorting markers by time.
 */
package com.evvevik.heartrate.views

internal class SetPointMarkersSortedBySecond<T> : Comparator<HeartRateTrendChartView.PointMarker> {
    override fun compare(left: HeartRateTrendChartView.PointMarker, right: HeartRateTrendChartView.PointMarker): Int = compareValues(left.second, right.second)
}
