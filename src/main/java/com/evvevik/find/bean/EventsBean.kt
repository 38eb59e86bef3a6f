/*
 * Carries event items and a link host; every field defaults to empty, zero or false, so both
 * classes build without arguments.
 */
package com.evvevik.find.bean

class EventsBean(
    val items: List<Item> = listOf(),
    val linkHost: String = "",
) {

    /**
     * Only code is var, so it alone can change after construction.
     */
    data class Item(
        val activityId: String = "",
        val type: Int = 0,
        val title: String = "",
        val cover: String = "",
        val startTime: Long = 0,
        val endTime: Long = 0,
        val attendNum: String = "",
        val attendLogicNum: String = "",
        val history: Boolean = false,
        val userEnroll: Boolean = false,
        val enrollStatus: Int = 0,
        val activityStatus: Int = 0,
        val linkHost: String = "",
        var code:Int = 0,
    )
}
