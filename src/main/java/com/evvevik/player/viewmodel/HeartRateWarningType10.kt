/*
 * A fastjson type token that keeps the generic type MutableLiveData<Boolean> for parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningType10: TypeReference<MutableLiveData<Boolean>>()
