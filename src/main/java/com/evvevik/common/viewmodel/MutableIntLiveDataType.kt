package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Int>
 */
class MutableIntLiveDataType : TypeReference<MutableLiveData<Int>>()
