/*
 * Fastjson type token for a nullable MutableLiveData holding a nullable String.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class NewComerLiveStringType : TypeReference<MutableLiveData<String?>?>() {
}
