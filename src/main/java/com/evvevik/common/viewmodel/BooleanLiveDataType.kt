/*
 * Fastjson type token capturing MutableLiveData<Boolean> so its generic argument survives at
 * runtime.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BooleanLiveDataType: TypeReference<MutableLiveData<Boolean>>()
