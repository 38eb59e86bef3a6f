/*
 * Captures MutableLiveData<Int> for DeviceListInner's fallback type comparison.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class DeviceListIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {

}
