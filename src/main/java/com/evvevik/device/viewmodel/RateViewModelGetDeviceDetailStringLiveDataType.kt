/*
 * TypeReference subclass fixing MutableLiveData<String> as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailStringLiveDataType : TypeReference<MutableLiveData<String>>() {
}
