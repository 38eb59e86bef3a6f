package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Boolean>类型引用
 */
class LiveBooleanType : TypeReference<MutableLiveData<Boolean>>()
