/*
 * File-private TypeReference subclass capturing MutableLiveData<Int> for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class AlterScaleUserIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
