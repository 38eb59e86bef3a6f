/*
 * Fastjson type token that keeps MutableLiveData<Boolean?> readable at runtime.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PushLoginLogBooleanLiveDataType : TypeReference<MutableLiveData<Boolean?>?>() {
}
