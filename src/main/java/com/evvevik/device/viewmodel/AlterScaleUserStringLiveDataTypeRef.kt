/*
 * File-private TypeReference subclass capturing MutableLiveData<String> for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class AlterScaleUserStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
