/*
 * Supplies a fastjson TypeReference for MutableLiveData of Boolean, compared in the payment-info
 * fallback.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoMutableLiveDataBooleanType(): TypeReference<MutableLiveData<Boolean>>{
    return  object :TypeReference<MutableLiveData<Boolean>>(){}
}
