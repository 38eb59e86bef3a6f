/*
 * Captures MutableLiveData of nullable String as a fastjson generic type token.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringType : TypeReference<MutableLiveData<String?>>()
