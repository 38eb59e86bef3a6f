/*
 * Token for MutableLiveData<Long>, which shares the Long fallback branch.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddDrinkRecordMutableLiveDataLongType:TypeReference<MutableLiveData<Long>>()
