/*
 * A fastjson type token that keeps the generic type MutableLiveData<String> for parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningType8: TypeReference<MutableLiveData<String>>()
