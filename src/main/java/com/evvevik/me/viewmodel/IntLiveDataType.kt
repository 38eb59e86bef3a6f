/*
 * Fastjson type token for MutableLiveData of Int, compared against during conversion.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IntLiveDataType : TypeReference<MutableLiveData<Int>>()
