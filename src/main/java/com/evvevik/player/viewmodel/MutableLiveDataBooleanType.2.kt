package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captured MutableLiveData<Boolean?> type, compared against the list type in the fallback.
 */
class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean?>?>()
