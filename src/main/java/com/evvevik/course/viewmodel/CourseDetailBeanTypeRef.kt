/*
 * Type token describing a nullable `CourseDetailBean` as a fastjson target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CourseDetailBean

class CourseDetailBeanTypeRef : TypeReference<CourseDetailBean?>() {
}
