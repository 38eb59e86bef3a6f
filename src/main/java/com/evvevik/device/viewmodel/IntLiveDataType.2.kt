package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in rateConfigDataRequest to pick an integer fallback conversion.
 */
class IntLiveDataType : TypeReference<MutableLiveData<Int>>()
