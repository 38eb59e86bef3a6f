/*
 * Captures the generic type MutableLiveData<Int> for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IntLiveDataTypeReference : TypeReference<MutableLiveData<Int>>()
