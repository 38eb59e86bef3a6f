/*
 * The generic superclass carries the ApiResponse envelope with String data for fastjson.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class PowerTestViewModelUploadUserInfoResponseType : TypeReference<ApiResponse<String>>()
