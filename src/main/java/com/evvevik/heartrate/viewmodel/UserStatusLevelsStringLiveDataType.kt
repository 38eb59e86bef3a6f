package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclassing TypeReference keeps the generic MutableLiveData<String?> type visible at runtime.
 */
class UserStatusLevelsStringLiveDataType : TypeReference<MutableLiveData<String?>?>()
