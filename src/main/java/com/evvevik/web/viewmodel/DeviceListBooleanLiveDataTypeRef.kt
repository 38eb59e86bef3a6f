/*
 * Captures MutableLiveData<Boolean> for DeviceListInner's fallback type comparison.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class DeviceListBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {

}
