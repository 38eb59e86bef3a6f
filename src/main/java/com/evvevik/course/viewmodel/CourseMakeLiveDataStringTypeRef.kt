package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * 字符串类型引用（用于泛型类型推断）
 */
class CourseMakeLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()
