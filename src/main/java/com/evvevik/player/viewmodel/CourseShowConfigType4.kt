/*
 * Supplies a TypeReference keeping MutableLiveData<Int> readable by fastjson at runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigIntLiveDataType(): TypeReference<MutableLiveData<Int>> {
    return object : TypeReference<MutableLiveData<Int>>() {}
}
