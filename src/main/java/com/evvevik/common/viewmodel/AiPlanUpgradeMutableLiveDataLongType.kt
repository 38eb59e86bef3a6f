package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Fastjson token for MutableLiveData<Long>, a parameterized type unlike plain Long.
 */
class AiPlanUpgradeMutableLiveDataLongType:TypeReference<MutableLiveData<Long>>()
