/*
 * Captures MutableLiveData<Boolean> with its type argument for fastjson parsing through
 * TypeReference.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AlterBluetoothAliasBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>() {}
