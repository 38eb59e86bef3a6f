/*
 * Captures ApiResponse<String> as a full parameterized Type for fastjson.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class RankingBeanResponseTypeRef : TypeReference<ApiResponse<String>>() {}
