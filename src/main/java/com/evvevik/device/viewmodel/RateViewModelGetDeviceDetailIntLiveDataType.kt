/*
 * TypeReference subclass fixing MutableLiveData<Int> as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailIntLiveDataType : TypeReference<MutableLiveData<Int>>() {
}
