/*
 * Captures MutableLiveData<String?> as a nested generic type that fastjson can resolve at runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringType : TypeReference<MutableLiveData<String?>>()
