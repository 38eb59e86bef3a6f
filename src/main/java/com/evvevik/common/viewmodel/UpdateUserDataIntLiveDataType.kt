package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Int> with its type argument at runtime for fastjson.
 */
class UpdateUserDataIntLiveDataType : TypeReference<MutableLiveData<Int>>()
