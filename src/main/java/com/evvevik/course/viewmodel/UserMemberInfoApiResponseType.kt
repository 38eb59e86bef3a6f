/*
 * Gives fastjson the ApiResponse<String> type, so a response's data stays raw text.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class UserMemberInfoApiResponseType : TypeReference<ApiResponse<String>>()
