/*
 * Type token for decoding JSON into a nullable `CourseDetailBean` result.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CourseDetailBean

class CourseDetailBeanResultTypeRef : TypeReference<CourseDetailBean?>() {
}
