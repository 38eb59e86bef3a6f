/*
 * Pairs a month and date with two calendar day records.
 */
package com.evvevik.plan.bean

import java.util.Date

data class CalendarBean(
    val month: Int = 0,
    val date: Date? = null,
    val calendarDataBean: CalendarDataBean? = null,
    val currentBean: CalendarDataBean? = null,
)
