/*
 * Supplies a TypeReference keeping the generic MutableLiveData<String> type readable by fastjson
 * at runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigStringLiveDataType(): TypeReference<MutableLiveData<String>> {
    return object : TypeReference<MutableLiveData<String>>() {}
}
