/*
 * Captures MutableLiveData<Long> as a fastjson TypeReference, keeping its generic argument.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddDrinkRecordLiveDataLongRef : TypeReference<MutableLiveData<Long>>()
