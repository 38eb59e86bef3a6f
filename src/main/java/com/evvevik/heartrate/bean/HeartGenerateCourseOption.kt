/*
 * Pairs a value with the name shown for it.
 */
package com.evvevik.heartrate.bean

data class HeartGenerateCourseOption(val value: String, val name: String)
