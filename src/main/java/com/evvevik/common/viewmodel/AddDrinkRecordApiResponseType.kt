/*
 * Keeps the generic ApiResponse<String> type at runtime for fastjson parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class AddDrinkRecordApiResponseType:TypeReference<ApiResponse<String>>()
