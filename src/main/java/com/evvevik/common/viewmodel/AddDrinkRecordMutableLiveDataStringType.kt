/*
 * Token for MutableLiveData<String>, which shares the String fallback branch.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddDrinkRecordMutableLiveDataStringType:TypeReference<MutableLiveData<String>>()
