/*
 * Captures MutableLiveData<Boolean> with its type argument as a fastjson TypeReference.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanTypeRef: TypeReference<MutableLiveData<Boolean>>()
