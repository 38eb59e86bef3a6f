/*
 * Subclasses TypeReference to keep the full MutableLiveData<Long> type for fastjson.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
