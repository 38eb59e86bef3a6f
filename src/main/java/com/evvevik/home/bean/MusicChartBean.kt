/*
 * Holds a mutable list of time ranges, each with a resistance value.
 */
package com.evvevik.home.bean

data class MusicChartBean(
    var list: ArrayList<Data> = arrayListOf()
) {
    data class Data(
        var startTime: Int = 0,
        var endTime: Int = 0,
        var resistance: Int = 0
    )
}
