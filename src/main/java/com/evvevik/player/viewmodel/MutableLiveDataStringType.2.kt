package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captured MutableLiveData<String?> type, compared against the list type in the fallback.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String?>?>()
