/*
 * Subclasses TypeReference to keep the full MutableLiveData<String> type for fastjson.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
