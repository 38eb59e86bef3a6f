/*
 * Captures MutableLiveData of nullable Int as a fastjson generic type token.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntegerType : TypeReference<MutableLiveData<Int?>>()
