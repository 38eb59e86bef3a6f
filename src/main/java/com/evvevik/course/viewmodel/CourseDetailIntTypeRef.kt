/*
 * Type token for a nullable Int, used as a fastjson target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseDetailIntTypeRef : TypeReference<Int?>() {
}
