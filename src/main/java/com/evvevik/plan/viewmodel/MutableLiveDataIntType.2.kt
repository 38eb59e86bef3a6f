package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Int>, compared against the target type when converting data.
 */
class MutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()
