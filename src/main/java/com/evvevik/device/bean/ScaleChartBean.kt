/*
 * Chart payload of text fields plus Record points, each with a default.
 */
package com.evvevik.device.bean

data class ScaleChartBean(
    val trend: String = "",
    val unit: String = "",
    val recordDays: String = "",
    val recordList: List<Record> = listOf()
) {

    /**
     * Each point's time is a String that defaults to "0".
     */
    data class Record(
        val pointData: Float = 0f,
        val time: String = "0"
    )
}
