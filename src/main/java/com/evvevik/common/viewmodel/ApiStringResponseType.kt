/*
 * Fastjson type token for an ApiResponse whose data is a String.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiStringResponseType : TypeReference<ApiResponse<String>>()
