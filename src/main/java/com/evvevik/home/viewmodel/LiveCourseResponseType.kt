/*
 * Captures ApiResponse<String>, so the envelope is parsed with its data kept as a raw string.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class LiveCourseResponseType : TypeReference<ApiResponse<String>>()
