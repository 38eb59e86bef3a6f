/*
 * Captures ApiResponse<String> so fastjson sees the envelope's generic argument despite erasure.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class UploadUserSexResponseType : TypeReference<ApiResponse<String>>()
