/*
 * Fastjson type token capturing MutableLiveData<Int>, exposed through its type property.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TrainingFatigueEligibilityLiveIntType : TypeReference<MutableLiveData<Int>>()
