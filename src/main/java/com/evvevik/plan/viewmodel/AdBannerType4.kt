package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclassing keeps MutableLiveData<Int>'s type argument readable at runtime despite erasure.
 */
class AdBannerType4 : TypeReference<MutableLiveData<Int>>()
