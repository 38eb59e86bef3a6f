package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<String>, compared against the target type when converting.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
