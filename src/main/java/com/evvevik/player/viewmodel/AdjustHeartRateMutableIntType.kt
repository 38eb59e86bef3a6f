/*
 * Fastjson type token that keeps MutableLiveData<Int> with its generic argument.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AdjustHeartRateMutableIntType : TypeReference<MutableLiveData<Int>>()
