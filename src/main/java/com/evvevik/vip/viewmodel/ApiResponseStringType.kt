/*
 * Captures ApiResponse<String> as a fastjson type, so parseObject keeps the generic argument.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringType : TypeReference<ApiResponse<String>>()
