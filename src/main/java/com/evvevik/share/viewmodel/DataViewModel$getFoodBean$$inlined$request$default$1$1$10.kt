/*
 * Keeps MutableLiveData<Boolean> as a runtime type token for fastjson deserialization.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FoodBeanLiveBooleanRef : TypeReference<MutableLiveData<Boolean>>() {}
