/*
 * Fastjson type token for a MutableLiveData holding a nullable Int.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class NewComerLiveIntType : TypeReference<MutableLiveData<Int?>>() {
}
