package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<String> with its type argument at runtime for fastjson.
 */
class UpdateUserDataStringLiveDataType : TypeReference<MutableLiveData<String>>()
