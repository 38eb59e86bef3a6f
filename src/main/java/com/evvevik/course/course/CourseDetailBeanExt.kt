package com.evvevik.course.course

import com.evvevik.common.bean.CourseDetailBean

/**
 * The bean declares getPlayerStatus() as a function; course screens read it as a property.
 */
val CourseDetailBean.playerStatus: Int get() = getPlayerStatus()
