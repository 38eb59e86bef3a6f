/*
 * Fastjson type token for an ApiResponse whose data is a String.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class IpCourseApiResponseType: TypeReference<ApiResponse<String>>()
