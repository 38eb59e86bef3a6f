/*
 * File-private TypeReference subclass capturing MutableLiveData<Long> for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class AlterScaleUserLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
