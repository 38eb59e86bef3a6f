package com.evvevik.player.viewmodel

import com.evvevik.common.bean.ApiResponse

// 定义一个类来捕获 ApiResponse<String> 的类型
private class ApiResponseStringType : com.alibaba.fastjson.TypeReference<ApiResponse<String>>()
