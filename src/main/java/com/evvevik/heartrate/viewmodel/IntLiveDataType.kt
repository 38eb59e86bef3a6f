/*
 * Fastjson type token for MutableLiveData<Int>, used as a target-type marker in conversions.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IntLiveDataType:TypeReference<MutableLiveData<Int>>()
