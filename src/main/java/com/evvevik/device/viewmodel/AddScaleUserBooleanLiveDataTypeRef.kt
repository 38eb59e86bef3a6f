/*
 * The empty subclass body fixes MutableLiveData<Boolean> as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddScaleUserBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {}
