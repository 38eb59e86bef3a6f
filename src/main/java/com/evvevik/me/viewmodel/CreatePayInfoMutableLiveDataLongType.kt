/*
 * Supplies a fastjson TypeReference for MutableLiveData of Long, compared in the fallback.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoMutableLiveDataLongType(): TypeReference<MutableLiveData<Long>>{
    return  object :TypeReference<MutableLiveData<Long>>(){}
}
