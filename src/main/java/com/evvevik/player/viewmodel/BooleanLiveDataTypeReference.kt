/*
 * Captures the generic type MutableLiveData<Boolean> for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BooleanLiveDataTypeReference : TypeReference<MutableLiveData<Boolean>>()
