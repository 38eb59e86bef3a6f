package com.evvevik.home.bean

import com.evvevik.course.bean.CourseSeriesBean

/**
 * IP课格式化 bean
 */
data class IpCourseFormatBean(
    var id: String = "",
    var themeId: String = "",
    var name: String = "",
    var subTitle: String = "",
    var num: Int = 0,
    var bean: CourseSeriesBean.Package.ProductCourse.Course = CourseSeriesBean.Package.ProductCourse.Course(),
)
