/*
 * Pairs a time and a max value with a replaceable list of chart Entry points.
 */
package com.evvevik.player.bean

import com.github.mikephil.charting.data.Entry
import java.util.ArrayList

data class ChartDataBean(
    val time: Int,//当前时间
    val max: Int,
    var list :ArrayList<Entry>
)
