package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclassing keeps MutableLiveData<String?>? available to fastjson as a runtime generic type.
 */
class PushLoginLogType8 : TypeReference<MutableLiveData<String?>?>() {
}
