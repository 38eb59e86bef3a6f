package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclassing keeps MutableLiveData<Int?>? available to fastjson as a runtime generic type.
 */
class PushLoginLogType4 : TypeReference<MutableLiveData<Int?>?>() {
}
