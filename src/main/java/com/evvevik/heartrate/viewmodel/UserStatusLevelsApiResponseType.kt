/*
 * Captures ApiResponse<String> as a fastjson TypeReference, keeping its generic argument at
 * runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class UserStatusLevelsApiResponseType : TypeReference<ApiResponse<String>>()
