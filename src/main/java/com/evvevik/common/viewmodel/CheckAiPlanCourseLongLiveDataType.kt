package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token that keeps MutableLiveData<Long> as a parameterized type.
 */
class CheckAiPlanCourseLongLiveDataType: TypeReference<MutableLiveData<Long>>()
