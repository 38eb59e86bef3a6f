/*
 * Keeps the full MutableLiveData<Long> generic type by subclassing TypeReference.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
