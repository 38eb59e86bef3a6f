/*
 * Captures ApiResponse<String> as a fastjson TypeReference for generic deserialization.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class AddDrinkRecordApiResponseRef : TypeReference<ApiResponse<String>>()
