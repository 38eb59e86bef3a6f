package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

//记忆 ApiResponse<String>
class MotionBeanApiResponseType : TypeReference<ApiResponse<String>>()
