package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Long> with its type argument at runtime for fastjson.
 */
class UpdateUserDataLongLiveDataType : TypeReference<MutableLiveData<Long>>()
