/*
 * Subclasses TypeReference to keep the full MutableLiveData<Int> type for fastjson.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class MutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()
