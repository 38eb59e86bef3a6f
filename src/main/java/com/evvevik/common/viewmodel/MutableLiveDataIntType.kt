package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * 基本类型定义
 */
class MutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()
