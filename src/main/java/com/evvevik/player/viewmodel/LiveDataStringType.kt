/*
 * Captures MutableLiveData<String?> as a runtime Type for type comparisons.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataStringType : TypeReference<MutableLiveData<String?>>()
