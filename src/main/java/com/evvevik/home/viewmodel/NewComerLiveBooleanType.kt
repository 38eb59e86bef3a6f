/*
 * Fastjson type token for a nullable MutableLiveData holding a nullable Boolean.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class NewComerLiveBooleanType : TypeReference<MutableLiveData<Boolean?>?>() {
}
