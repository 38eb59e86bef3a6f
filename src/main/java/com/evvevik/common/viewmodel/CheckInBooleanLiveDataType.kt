/*
 * Captures the generic type MutableLiveData<Boolean> as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CheckInBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
