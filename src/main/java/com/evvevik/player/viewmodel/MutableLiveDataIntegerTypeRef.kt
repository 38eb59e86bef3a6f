/*
 * Fastjson TypeReference subclass that keeps the MutableLiveData<Int> generic type readable at
 * runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntegerTypeRef : TypeReference<MutableLiveData<Int>>() {
}
