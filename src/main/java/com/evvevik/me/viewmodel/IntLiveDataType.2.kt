package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared against the target type to select Int conversion of the raw data.
 */
class IntLiveDataType : TypeReference<MutableLiveData<Int>>()
