package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String> available at runtime for fastjson parsing.
 */
class SearchMrkHeartResponseType : TypeReference<ApiResponse<String>>() {}
