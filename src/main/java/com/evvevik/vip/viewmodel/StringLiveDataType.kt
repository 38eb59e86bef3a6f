/*
 * Captures MutableLiveData<String> as a Type for the string branch of response conversion.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class StringLiveDataType : TypeReference<MutableLiveData<String>>() {
}
