/*
 * Subclasses fastjson's TypeReference so the generic ApiResponse<String> type survives erasure for
 * parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ExecuteResponseApiType : TypeReference<ApiResponse<String>>()
