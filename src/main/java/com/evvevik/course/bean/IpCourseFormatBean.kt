/*
 * Mutable course entry that pairs display text and a count with the full course record it wraps.
 */
package com.evvevik.course.bean

data class IpCourseFormatBean(
    var id: String = "",
    var themeId: String = "",
    var name: String = "",
    var subTitle: String =  "",
    var num : Int = 0,
    var bean : CourseSeriesBean.Package.ProductCourse.Course = CourseSeriesBean.Package.ProductCourse.Course()
){

}
