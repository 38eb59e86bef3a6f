/*
 * TypeReference subclass fixing MutableLiveData<Long> as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailLongLiveDataType : TypeReference<MutableLiveData<Long>>() {
}
