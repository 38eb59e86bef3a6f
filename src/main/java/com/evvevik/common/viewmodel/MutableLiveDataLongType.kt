/*
 * Captures MutableLiveData of nullable Long as a fastjson generic type token.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongType : TypeReference<MutableLiveData<Long?>>()
