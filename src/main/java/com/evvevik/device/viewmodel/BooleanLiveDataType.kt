/*
 * Wraps MutableLiveData<Boolean> as a fastjson TypeReference, so getType() gives that full generic
 * type for comparison.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>() {

}
