/*
 * Fastjson type token that keeps MutableLiveData<String?> readable at runtime.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PushLoginLogStringLiveDataType : TypeReference<MutableLiveData<String?>?>() {
}
