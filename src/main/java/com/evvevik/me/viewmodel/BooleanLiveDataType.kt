/*
 * Fastjson type token for MutableLiveData of Boolean, compared against during conversion.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
