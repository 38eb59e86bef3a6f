/*
 * Captures MutableLiveData<Int>; the argument appears as java.lang.Integer at runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ShareIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
