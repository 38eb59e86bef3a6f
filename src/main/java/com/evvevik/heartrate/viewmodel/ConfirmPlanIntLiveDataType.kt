/*
 * Captures MutableLiveData<Int> as a fastjson TypeReference type token.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ConfirmPlanIntLiveDataType : TypeReference<MutableLiveData<Int>>()
