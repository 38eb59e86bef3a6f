/*
 * A fastjson type token that keeps the generic type MutableLiveData<Int> for parsing.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HeartRateWarningType4: TypeReference<MutableLiveData<Int>>()
