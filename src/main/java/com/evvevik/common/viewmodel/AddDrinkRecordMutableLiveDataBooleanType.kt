/*
 * Token for MutableLiveData<Boolean>, which shares the Boolean fallback branch.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddDrinkRecordMutableLiveDataBooleanType:TypeReference<MutableLiveData<Boolean>>()
