/*
 * Fastjson type token for an ApiResponse envelope whose data is a String.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class BurnSettlementResponseType : TypeReference<ApiResponse<String>>()
