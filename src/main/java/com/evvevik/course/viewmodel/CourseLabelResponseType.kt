/*
 * Captures ApiResponse<String> so fastjson keeps the label response's data field as raw text.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class CourseLabelResponseType : TypeReference<ApiResponse<String>>()
