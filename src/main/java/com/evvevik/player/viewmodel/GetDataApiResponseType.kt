/*
 * Keeps ApiResponse<String> with its String argument as a runtime type for fastjson parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class GetDataApiResponseType: TypeReference<ApiResponse<String>>()
