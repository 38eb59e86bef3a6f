package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Boolean>, compared against the target type when converting.
 */
class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
