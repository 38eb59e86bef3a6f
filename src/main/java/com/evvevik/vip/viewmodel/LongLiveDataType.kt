/*
 * Captures MutableLiveData<Long> as a Type for the long branch of response conversion.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LongLiveDataType : TypeReference<MutableLiveData<Long>>() {
}
