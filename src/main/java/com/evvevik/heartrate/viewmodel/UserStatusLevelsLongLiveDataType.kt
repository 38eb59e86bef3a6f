/*
 * Captures MutableLiveData<Long?>; the levels parser matches against it to choose Long conversion.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class UserStatusLevelsLongLiveDataType : TypeReference<MutableLiveData<Long?>?>()
