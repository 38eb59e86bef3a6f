/*
 * Fastjson type token that keeps MutableLiveData<Boolean> with its generic argument.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AdjustHeartRateMutableBooleanType : TypeReference<MutableLiveData<Boolean>>()
