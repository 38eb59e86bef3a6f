/*
 * Type token for fastjson parsing an ApiResponse whose data stays String.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class LinkBurnRateResponseTypeRef : TypeReference<ApiResponse<String>>()
