/*
 * Captures MutableLiveData<Long> so fastjson can read the wrapper's type argument.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HealthUserInfoLongLiveDataType : TypeReference<MutableLiveData<Long>>()
