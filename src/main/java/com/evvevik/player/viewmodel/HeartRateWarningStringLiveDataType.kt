/*
 * Fastjson type token capturing MutableLiveData<String> for type comparisons or parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningStringLiveDataType : TypeReference<MutableLiveData<String>>()
