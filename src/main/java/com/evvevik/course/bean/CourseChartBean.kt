/*
 * Holds a list of segments, each pairing a start and end time with a resistance value.
 */
package com.evvevik.course.bean

import java.util.ArrayList

data class CourseChartBean(
    var list: ArrayList<Data> = ArrayList()
) {
    data class Data(
        var startTime: Int = 0,
        var endTime: Int = 0,
        var resistance: Int = 0
    )
}
