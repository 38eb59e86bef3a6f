package com.evvevik.heartrate.views

/**
 * Orders markers by second, ascending.
 */
internal class SetPointMarkersSortedBy1<T> : Comparator<HeartRateTrendChartView.PointMarker> {
    override fun compare(left: HeartRateTrendChartView.PointMarker, right: HeartRateTrendChartView.PointMarker): Int = compareValues(left.second, right.second)
}
