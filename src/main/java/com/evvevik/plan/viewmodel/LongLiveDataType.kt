/*
 * Captures MutableLiveData<Long> as a runtime type, compared in DrinkTakeRequest's null fallback.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LongLiveDataType : TypeReference<MutableLiveData<Long>>() {

}
