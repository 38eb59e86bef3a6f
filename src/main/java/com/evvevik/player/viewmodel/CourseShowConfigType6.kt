/*
 * Supplies a TypeReference keeping MutableLiveData<Long> readable by fastjson at runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigLongLiveDataType(): TypeReference<MutableLiveData<Long>> {
    return object : TypeReference<MutableLiveData<Long>>() {}
}
