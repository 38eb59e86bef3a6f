package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Int>类型引用
 */
class LiveIntType : TypeReference<MutableLiveData<Int>>()
