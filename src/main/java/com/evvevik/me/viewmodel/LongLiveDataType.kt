/*
 * Fastjson type token for MutableLiveData of Long, compared against during conversion.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LongLiveDataType : TypeReference<MutableLiveData<Long>>()
