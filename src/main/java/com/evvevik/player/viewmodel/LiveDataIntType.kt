/*
 * Captures MutableLiveData<Int> as a runtime Type for type comparisons.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataIntType : TypeReference<MutableLiveData<Int>>()
