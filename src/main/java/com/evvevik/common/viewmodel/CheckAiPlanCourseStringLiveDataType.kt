package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token that keeps MutableLiveData<String> as a parameterized type.
 */
class CheckAiPlanCourseStringLiveDataType: TypeReference<MutableLiveData<String>>()
