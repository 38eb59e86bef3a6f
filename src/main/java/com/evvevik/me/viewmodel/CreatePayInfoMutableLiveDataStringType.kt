/*
 * Supplies a fastjson TypeReference for MutableLiveData of String, compared in the payment-info
 * fallback.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoMutableLiveDataStringType(): TypeReference<MutableLiveData<String>>{
    return  object :TypeReference<MutableLiveData<String>>(){}
}
