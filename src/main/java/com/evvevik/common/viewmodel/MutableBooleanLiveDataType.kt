package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Boolean>
 */
class MutableBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
