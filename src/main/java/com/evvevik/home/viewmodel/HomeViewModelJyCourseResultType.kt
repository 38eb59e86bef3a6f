package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.JCourseBean

//getJyCourseBean 请求中解析数据所用的类型
class HomeViewModelJyCourseResultType: TypeReference<JCourseBean>() {}
