package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int>, matching a fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoTypeRef4 : TypeReference<MutableLiveData<Int>>() {

}
