/*
 * Reusable fastjson TypeReference singleton capturing the MutableLiveData<Int> generic type.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Reusable fastjson TypeReference singleton holding the Int type as a value.
 */
internal object PushExitFeedbackIntLiveDataType : TypeReference<MutableLiveData<Int>>()
