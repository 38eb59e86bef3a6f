/*
 * Type token for parsing a reply into ApiResponse<String>.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class GetDataResponseType: TypeReference<ApiResponse<String>>()
