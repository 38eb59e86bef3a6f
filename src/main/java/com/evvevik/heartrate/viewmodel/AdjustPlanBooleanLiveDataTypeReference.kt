/*
 * Captures the generic type MutableLiveData<Boolean> as a fastjson TypeReference subclass.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AdjustPlanBooleanLiveDataTypeReference : TypeReference<MutableLiveData<Boolean>>()
