/*
 * Wraps MutableLiveData<Int> as a fastjson TypeReference, so getType() keeps the generic argument.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IntegerLiveDataType : TypeReference<MutableLiveData<Int>>() {

}
