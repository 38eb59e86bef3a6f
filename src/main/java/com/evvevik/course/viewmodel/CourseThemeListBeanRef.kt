/*
 * Private fastjson TypeReference capturing CourseThemeListBean as a generic type token.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CourseThemeListBean

private class CourseThemeListBeanRef : TypeReference<CourseThemeListBean>()
