/*
 * Captures the generic type MutableLiveData<Int> as a fastjson TypeReference subclass.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AdjustPlanIntLiveDataTypeReference : TypeReference<MutableLiveData<Int>>()
