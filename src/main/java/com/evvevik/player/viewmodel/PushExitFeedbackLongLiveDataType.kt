/*
 * Reusable fastjson TypeReference singleton capturing the MutableLiveData<Long> generic type.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal object PushExitFeedbackLongLiveDataType : TypeReference<MutableLiveData<Long>>()
