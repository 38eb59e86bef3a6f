/*
 * Captures ApiResponse<String> as a full generic type for fastjson reply parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class AddLiveRecordBarrageApiResponseStringType : TypeReference<ApiResponse<String>>()
