/*
 * Type token for ApiResponse<String>, used to parse the whole reply.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class StatusTypeRef1 : TypeReference<ApiResponse<String>>()
