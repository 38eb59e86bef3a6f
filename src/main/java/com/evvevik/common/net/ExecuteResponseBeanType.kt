/*
 * Keeps the generic type ApiResponse<String> available at runtime for fastjson parsing.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal
class ExecuteResponseBeanType : TypeReference<ApiResponse<String>>()
