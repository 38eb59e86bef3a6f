/*
 * Supplies a fastjson TypeReference that parses an ApiResponse with its data kept as a raw String.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

inline fun CreatePayInfoApiResponseStringType(): TypeReference<ApiResponse<String>>{
    return  object :TypeReference<ApiResponse<String>>(){}
}
