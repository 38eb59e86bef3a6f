package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * json 转 实体
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
