/*
 * Type token for decoding an `ApiResponse` whose data is a nullable String.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class CourseDetailApiResponseTypeRef : TypeReference<ApiResponse<String?>?>() {
}
