/*
 * Captures the generic type MutableLiveData<Long> as a fastjson TypeReference subclass.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AdjustPlanLongLiveDataTypeReference : TypeReference<MutableLiveData<Long>>()
