/*
 * Fastjson type token that keeps the CourseSeriesBean element type of ArrayList at runtime.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.CourseSeriesBean
import java.util.ArrayList

class IpCourseSeriesListCopyType: TypeReference<ArrayList<CourseSeriesBean>>()
