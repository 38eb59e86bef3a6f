/*
 * Keeps the full MutableLiveData<String> generic type by subclassing TypeReference.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
