/*
 * Fastjson type token that keeps ApiResponse<String?> readable at runtime.
 */
package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class PushLoginLogResponseType : TypeReference<ApiResponse<String?>?>() {
}
