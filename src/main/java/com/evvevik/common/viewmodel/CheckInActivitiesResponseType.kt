/*
 * Captures the ApiResponse<String> envelope type as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class CheckInActivitiesResponseType : TypeReference<ApiResponse<String>>()
