package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean>, matching a fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoTypeRef10 : TypeReference<MutableLiveData<Boolean>>() {

}
