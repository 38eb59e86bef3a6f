/*
 * Captures MutableLiveData<Int> as a Type for the integer branch of response conversion.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IntLiveDataType : TypeReference<MutableLiveData<Int>>() {
}
