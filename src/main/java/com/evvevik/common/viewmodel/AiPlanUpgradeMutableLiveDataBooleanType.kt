/*
 * Fastjson token for MutableLiveData<Boolean>, a parameterized type unlike plain Boolean.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AiPlanUpgradeMutableLiveDataBooleanType:TypeReference<MutableLiveData<Boolean>>()
