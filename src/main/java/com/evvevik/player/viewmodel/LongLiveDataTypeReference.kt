/*
 * Captures the generic type MutableLiveData<Long> for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LongLiveDataTypeReference : TypeReference<MutableLiveData<Long>>()
