package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.ThemeCourseListBean

/**
 * Captures ThemeCourseListBean as a fastjson TypeReference for typed JSON parsing.
 */
class ThemeCourseListBeanTypeRef : TypeReference<ThemeCourseListBean>() {}
