/*
 * Fastjson type token capturing MutableLiveData<String>, exposed through its type property.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TrainingFatigueEligibilityLiveStringType : TypeReference<MutableLiveData<String>>()
