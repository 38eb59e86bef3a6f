/*
 * Gives fastjson the full generic type ApiResponse<String> for parsing raw responses.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiStringResponseType : TypeReference<ApiResponse<String>>()
