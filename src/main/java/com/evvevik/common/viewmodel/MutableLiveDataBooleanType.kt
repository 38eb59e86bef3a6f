/*
 * Captures MutableLiveData of nullable Boolean as a fastjson generic type token.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean?>>()
