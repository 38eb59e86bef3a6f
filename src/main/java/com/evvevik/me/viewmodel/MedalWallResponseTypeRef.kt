/*
 * Fastjson type reference for an ApiResponse whose data stays a raw string.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

val deviceListRef: TypeReference<ApiResponse<String>> = object : TypeReference<ApiResponse<String>>() {}
