package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclassing keeps MutableLiveData<Int> readable at runtime for fastjson type resolution.
 */
private class AlterScaleUserTypeRef4 : TypeReference<MutableLiveData<Int>>()
