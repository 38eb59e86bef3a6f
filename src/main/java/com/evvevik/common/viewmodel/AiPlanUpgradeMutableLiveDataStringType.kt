package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Fastjson token for MutableLiveData<String>, a parameterized type unlike plain String.
 */
class AiPlanUpgradeMutableLiveDataStringType:TypeReference<MutableLiveData<String>>()
