package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Long>
 */
class MutableLongLiveDataType : TypeReference<MutableLiveData<Long>>()
