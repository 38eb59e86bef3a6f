/*
 * Fastjson type token for LiveData of String, matched in the parser's fallback chain.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataStringType : TypeReference<MutableLiveData<String?>?>() {
}
