/*
 * Captures MutableLiveData<String> as a runtime type for CancelFamilyBody's fallback match.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class StringLiveDataTypeRef: TypeReference<MutableLiveData<String>>() {
}
