/*
 * Token for MutableLiveData<Int>, which shares the Int fallback branch.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddDrinkRecordMutableLiveDataIntType:TypeReference<MutableLiveData<Int>>()
