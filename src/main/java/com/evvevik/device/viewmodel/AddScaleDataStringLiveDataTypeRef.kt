/*
 * The empty subclass body fixes MutableLiveData<String> as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddScaleDataStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() {}
