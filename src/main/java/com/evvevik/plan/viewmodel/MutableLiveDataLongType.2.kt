package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Long>, compared against the target type when converting.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
