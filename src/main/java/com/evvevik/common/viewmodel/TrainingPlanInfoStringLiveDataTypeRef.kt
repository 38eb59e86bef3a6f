package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String>, matching a fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() {

}
