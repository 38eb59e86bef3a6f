/*
 * Keeps the generic type ApiResponse<String> available at runtime for fastjson parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ShareLinkApiResponseType : TypeReference<ApiResponse<String>>()
