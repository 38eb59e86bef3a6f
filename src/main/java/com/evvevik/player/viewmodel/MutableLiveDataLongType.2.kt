package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captured MutableLiveData<Long?> type, compared against the list type in the fallback.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long?>?>()
