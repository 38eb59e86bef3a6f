/*
 * Keeps the ApiResponse envelope with String data as a fastjson runtime type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class PowerTestViewModelUploadQuestionInfoResponseTypeRef : TypeReference<ApiResponse<String>>()
