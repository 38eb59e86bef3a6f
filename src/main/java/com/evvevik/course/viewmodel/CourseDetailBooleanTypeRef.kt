/*
 * Type token for a nullable Boolean, used as a fastjson target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseDetailBooleanTypeRef : TypeReference<Boolean?>() {
}
