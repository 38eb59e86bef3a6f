/*
 * Subclassing TypeReference keeps MutableLiveData<Int> readable at runtime for fastjson.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ScaleUserDataActivitySearchIntLiveDataType : TypeReference<MutableLiveData<Int>>()
