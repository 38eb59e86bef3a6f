/*
 * Type token for a nullable Long, used as a fastjson target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseDetailLongTypeRef : TypeReference<Long?>() {
}
