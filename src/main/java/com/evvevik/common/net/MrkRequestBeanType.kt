/*
 * Public fastjson TypeReference that keeps the ApiResponse<String> generic type for
 * deserialization.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class MrkRequestBeanType : TypeReference<ApiResponse<String>>()
