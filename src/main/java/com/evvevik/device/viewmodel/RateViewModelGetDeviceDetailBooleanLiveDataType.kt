/*
 * TypeReference subclass fixing MutableLiveData<Boolean> as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>() {
}
