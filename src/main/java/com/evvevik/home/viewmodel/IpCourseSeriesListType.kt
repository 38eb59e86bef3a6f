/*
 * Fastjson type token that keeps ArrayList<CourseSeriesBean>'s element type at runtime.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.CourseSeriesBean
import java.util.ArrayList

class IpCourseSeriesListType: TypeReference<ArrayList<CourseSeriesBean>>()
