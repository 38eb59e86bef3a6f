/*
 * Type token letting fastjson read a response envelope with String data.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal typealias ApiStringResponseType =
        TypeReference<ApiResponse<String>>
