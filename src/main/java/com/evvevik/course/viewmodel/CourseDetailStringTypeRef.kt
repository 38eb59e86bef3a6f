/*
 * Type token for a nullable String, used as a fastjson target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseDetailStringTypeRef : TypeReference<String?>() {
}
