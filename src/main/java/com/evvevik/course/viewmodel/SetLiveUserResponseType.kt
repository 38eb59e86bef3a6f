/*
 * Type token for an ApiResponse with String data; nullability is dropped.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class SetLiveUserResponseType:TypeReference<ApiResponse<String>?>()
