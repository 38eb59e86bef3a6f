/*
 * Supplies a TypeReference keeping ApiResponse<String> available to fastjson at runtime.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

inline fun courseShowConfigResponseType(): TypeReference<ApiResponse<String>> {
    return object : TypeReference<ApiResponse<String>>() {}
}
