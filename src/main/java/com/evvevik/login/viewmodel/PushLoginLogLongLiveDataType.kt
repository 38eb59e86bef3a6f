/*
 * Fastjson type token that keeps MutableLiveData<Long?> readable at runtime.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PushLoginLogLongLiveDataType : TypeReference<MutableLiveData<Long?>?>() {
}
