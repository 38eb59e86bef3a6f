package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token that keeps MutableLiveData<Boolean> as a parameterized type.
 */
class CheckAiPlanCourseBooleanLiveDataType: TypeReference<MutableLiveData<Boolean>>()
