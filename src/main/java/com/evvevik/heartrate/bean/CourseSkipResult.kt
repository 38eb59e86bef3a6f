/*
 * Wraps a single read-only finished flag as a course skip result.
 */
package com.evvevik.heartrate.bean

class CourseSkipResult(
    val finished: Boolean
)
