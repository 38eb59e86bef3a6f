/*
 * Fastjson type token that keeps MutableLiveData<Int?> readable at runtime.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PushLoginLogIntLiveDataType : TypeReference<MutableLiveData<Int?>?>() {
}
