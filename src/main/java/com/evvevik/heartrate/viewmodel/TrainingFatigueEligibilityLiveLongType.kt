/*
 * Fastjson type token capturing MutableLiveData<Long>, exposed through its type property.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TrainingFatigueEligibilityLiveLongType : TypeReference<MutableLiveData<Long>>()
