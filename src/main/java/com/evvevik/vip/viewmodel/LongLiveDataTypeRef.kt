/*
 * Captures MutableLiveData<Long> as a runtime type for CancelFamilyBody's fallback match.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LongLiveDataTypeRef: TypeReference<MutableLiveData<Long>>() {
}
