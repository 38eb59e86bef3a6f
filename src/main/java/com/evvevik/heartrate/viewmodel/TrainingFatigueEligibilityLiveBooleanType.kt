/*
 * Fastjson type token capturing MutableLiveData<Boolean>, exposed through its type property.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TrainingFatigueEligibilityLiveBooleanType : TypeReference<MutableLiveData<Boolean>>()
