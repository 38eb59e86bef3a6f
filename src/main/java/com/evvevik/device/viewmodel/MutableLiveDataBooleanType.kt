/*
 * Keeps the full MutableLiveData<Boolean> generic type by subclassing TypeReference.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
