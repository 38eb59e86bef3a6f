package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<String>类型引用
 */
class LiveStringType : TypeReference<MutableLiveData<String>>()
