/*
 * Handles a tap on a course in a home theme list: it logs a click carrying the course's tagId and
 * id, then opens that course's detail screen.
 */
package com.evvevik.home

import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.track.tagClick

internal class ThemeCourseClick(private val fragment: HomeNewFragment) : Function1<CourseThemeListBean.Record.ThemeCoursePOS, Unit> {
    override fun invoke(it: CourseThemeListBean.Record.ThemeCoursePOS) {
        tagClick("btn_home_ThemeCourses_theme",hashMapOf(
                "theme_id" to it.tagId,
                "course_id" to it.id
        ))
        fragment.goCourseDetailActivity(it.id)
    }
}
