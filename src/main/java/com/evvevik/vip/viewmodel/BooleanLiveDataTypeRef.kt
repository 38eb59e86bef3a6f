/*
 * Captures MutableLiveData<Boolean> as a runtime type, compared in CancelFamilyBody's fallback.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BooleanLiveDataTypeRef: TypeReference<MutableLiveData<Boolean>>() {
}
