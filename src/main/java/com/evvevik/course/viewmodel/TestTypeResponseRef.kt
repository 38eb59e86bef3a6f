/*
 * Named fastjson type token for an ApiResponse whose data field stays a raw String.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class TestTypeResponseRef : TypeReference<ApiResponse<String>>()
