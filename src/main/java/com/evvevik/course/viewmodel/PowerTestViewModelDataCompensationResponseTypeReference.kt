/*
 * Token for the ApiResponse envelope with String data; nullability is erased.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class PowerTestViewModelDataCompensationResponseTypeReference : TypeReference<ApiResponse<String?>?>()
