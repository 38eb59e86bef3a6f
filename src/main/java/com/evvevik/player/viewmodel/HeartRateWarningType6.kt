/*
 * A fastjson type token that keeps the generic type MutableLiveData<Long> for parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningType6: TypeReference<MutableLiveData<Long>>()
