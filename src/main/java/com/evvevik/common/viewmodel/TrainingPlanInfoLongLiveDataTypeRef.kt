package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long>, matching a fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {

}
