/*
 * Fastjson type token capturing MutableLiveData<Boolean> for type comparisons or parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
