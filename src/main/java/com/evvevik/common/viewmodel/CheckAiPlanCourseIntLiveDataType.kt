package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token that keeps MutableLiveData<Int> as a parameterized type.
 */
class CheckAiPlanCourseIntLiveDataType: TypeReference<MutableLiveData<Int>>()
