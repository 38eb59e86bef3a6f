package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captured MutableLiveData<Int?> type, compared against the list type in the fallback.
 */
class MutableLiveDataIntType : TypeReference<MutableLiveData<Int?>?>()
