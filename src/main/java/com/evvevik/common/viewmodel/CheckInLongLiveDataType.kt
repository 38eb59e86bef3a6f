/*
 * Captures the generic type MutableLiveData<Long> as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CheckInLongLiveDataType : TypeReference<MutableLiveData<Long>>()
