/*
 * The empty subclass body fixes MutableLiveData<Long> as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddScaleDataLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {}
