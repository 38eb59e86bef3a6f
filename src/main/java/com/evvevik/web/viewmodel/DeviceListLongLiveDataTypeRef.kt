/*
 * Captures MutableLiveData<Long> for DeviceListInner's fallback type comparison.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class DeviceListLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {

}
