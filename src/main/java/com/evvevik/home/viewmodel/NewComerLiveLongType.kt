/*
 * Fastjson type token for a MutableLiveData holding a nullable Long.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class NewComerLiveLongType : TypeReference<MutableLiveData<Long?>>() {
}
