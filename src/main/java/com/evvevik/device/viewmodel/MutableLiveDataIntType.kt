/*
 * Keeps the full MutableLiveData<Int> generic type by subclassing TypeReference.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()
