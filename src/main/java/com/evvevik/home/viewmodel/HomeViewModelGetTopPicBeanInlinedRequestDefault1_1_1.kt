/*
 * Captures ApiResponse<String> as a fastjson TypeReference for generic-aware parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class HomeViewModelGetTopPicBeanInlinedRequestDefault1_1_1 :
    TypeReference<ApiResponse<String>>()
