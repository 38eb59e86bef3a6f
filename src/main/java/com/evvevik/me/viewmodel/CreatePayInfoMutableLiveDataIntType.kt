/*
 * Supplies a fastjson TypeReference for MutableLiveData of Int, compared in the fallback.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoMutableLiveDataIntType(): TypeReference<MutableLiveData<Int>>{
    return  object :TypeReference<MutableLiveData<Int>>(){}
}
