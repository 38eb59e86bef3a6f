/*
 * Returns true for markers whose second is before earliestSecond; one exactly at it returns false.
 */
package com.evvevik.heartrate.views

internal class TrimStoredSamplesIfNeededMarkerFilter(private val earliestSecond: Int) : Function1<HeartRateTrendChartView.PointMarker, Boolean> {
    override fun invoke(it: HeartRateTrendChartView.PointMarker): Boolean = it.second < earliestSecond
}
