/*
 * Subclassing TypeReference keeps MutableLiveData<Boolean> readable at runtime for fastjson.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ScaleUserDataActivitySearchBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
