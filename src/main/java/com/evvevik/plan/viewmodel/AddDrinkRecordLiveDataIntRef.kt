/*
 * Captures MutableLiveData<Int> as a fastjson TypeReference, keeping its generic argument.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddDrinkRecordLiveDataIntRef : TypeReference<MutableLiveData<Int>>()
