package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared against the target type to select Long conversion of the raw data.
 */
class LongLiveDataType : TypeReference<MutableLiveData<Long>>()
