/*
 * Fastjson token for MutableLiveData<Int>, a parameterized type unlike plain Int.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Fastjson token for MutableLiveData<Int>, a parameterized type unlike plain Int.
 */
class AiPlanUpgradeMutableLiveDataIntType:TypeReference<MutableLiveData<Int>>()
