/*
 * Type token for the ApiResponse envelope whose data field is a String.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class GetTestTrainInfoResponseTypeRef : TypeReference<ApiResponse<String>>()
