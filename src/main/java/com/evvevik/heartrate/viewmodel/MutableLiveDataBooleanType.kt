/*
 * Subclasses TypeReference to keep the full MutableLiveData<Boolean> type for fastjson.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
