/*
 * Supplies a TypeReference keeping the generic MutableLiveData<Boolean> type readable by fastjson
 * at runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigBooleanLiveDataType(): TypeReference<MutableLiveData<Boolean>> {
    return object : TypeReference<MutableLiveData<Boolean>>() {}
}
