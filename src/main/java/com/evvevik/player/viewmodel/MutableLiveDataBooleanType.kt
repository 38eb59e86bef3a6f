/*
 * Keeps MutableLiveData<Boolean> with its Boolean argument, which a plain class literal would
 * erase.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
