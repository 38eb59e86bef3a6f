package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Boolean> with its type argument at runtime for fastjson.
 */
class UpdateUserDataBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
