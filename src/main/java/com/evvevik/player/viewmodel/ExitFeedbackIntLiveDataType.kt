/*
 * Fastjson type token keeping the full generic type MutableLiveData<Int> at runtime through
 * subclassing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ExitFeedbackIntLiveDataType : TypeReference<MutableLiveData<Int>>()
