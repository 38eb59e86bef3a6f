/*
 * Captures MutableLiveData<Boolean> as a Type, compared against the target type during response
 * parsing.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>() {
}
