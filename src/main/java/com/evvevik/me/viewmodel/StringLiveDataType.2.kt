package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared against the target type to select String conversion of the raw data.
 */
class StringLiveDataType : TypeReference<MutableLiveData<String>>()
