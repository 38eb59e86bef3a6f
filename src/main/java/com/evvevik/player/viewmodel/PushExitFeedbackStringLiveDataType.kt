/*
 * Reusable fastjson TypeReference singleton capturing the MutableLiveData<String> generic type.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal object PushExitFeedbackStringLiveDataType : TypeReference<MutableLiveData<String>>()
