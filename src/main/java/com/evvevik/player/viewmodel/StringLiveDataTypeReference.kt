/*
 * Captures the generic type MutableLiveData<String> for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class StringLiveDataTypeReference : TypeReference<MutableLiveData<String>>()
