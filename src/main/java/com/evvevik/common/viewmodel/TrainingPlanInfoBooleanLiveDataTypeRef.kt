package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean>, matching a fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {

}
