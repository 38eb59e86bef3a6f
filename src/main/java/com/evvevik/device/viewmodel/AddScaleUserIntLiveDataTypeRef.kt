/*
 * The empty subclass body fixes MutableLiveData<Int> as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddScaleUserIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {}
