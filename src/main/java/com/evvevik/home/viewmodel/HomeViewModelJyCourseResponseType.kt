package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

//getJyCourseBean 请求中解析数据所用的类型
class HomeViewModelJyCourseResponseType: TypeReference<ApiResponse<String>>() {}
