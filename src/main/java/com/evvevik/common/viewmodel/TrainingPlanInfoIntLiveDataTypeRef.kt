package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int>, matching a fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {

}
