/*
 * Subclassing TypeReference keeps MutableLiveData<String> readable at runtime for fastjson.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ScaleUserDataActivitySearchStringLiveDataType : TypeReference<MutableLiveData<String>>()
