/*
 * Captures MutableLiveData<Boolean> as a fastjson TypeReference for generic type lookup.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AdBannerBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
