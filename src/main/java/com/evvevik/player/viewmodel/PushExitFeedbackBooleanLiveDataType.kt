/*
 * Reusable fastjson TypeReference singleton capturing the MutableLiveData<Boolean> generic type.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal object PushExitFeedbackBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
