/*
 * Captures the generic type MutableLiveData<String> as a fastjson TypeReference subclass.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AdjustPlanStringLiveDataTypeReference : TypeReference<MutableLiveData<String>>()
