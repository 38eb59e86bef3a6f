/*
 * Fastjson type token capturing MutableLiveData<Int> for type comparisons or parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningIntLiveDataType : TypeReference<MutableLiveData<Int>>()
