/*
 * Subclassing TypeReference keeps MutableLiveData<Long> readable at runtime for fastjson.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ScaleUserDataActivitySearchLongLiveDataType : TypeReference<MutableLiveData<Long>>()
