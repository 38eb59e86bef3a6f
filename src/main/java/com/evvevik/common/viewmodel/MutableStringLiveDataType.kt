package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<String>
 */
class MutableStringLiveDataType : TypeReference<MutableLiveData<String>>()
