/*
 * Fastjson type token for MutableLiveData of String, compared against during conversion.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class StringLiveDataType : TypeReference<MutableLiveData<String>>()
