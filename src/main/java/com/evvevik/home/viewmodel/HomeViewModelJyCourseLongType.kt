package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

//getJyCourseBean 请求中解析数据所用的类型
class HomeViewModelJyCourseLongType: TypeReference<Long>() {}
