/*
 * Fastjson type token capturing MutableLiveData<Long> for type comparisons or parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningLongLiveDataType : TypeReference<MutableLiveData<Long>>()
