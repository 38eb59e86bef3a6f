/*
 * File-private TypeReference subclass capturing MutableLiveData<Boolean> for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class AlterScaleUserBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
