package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

//getJyCourseBean 请求中解析数据所用的类型
class HomeViewModelJyCourseIntLiveDataType: TypeReference<MutableLiveData<Int>>() {}
