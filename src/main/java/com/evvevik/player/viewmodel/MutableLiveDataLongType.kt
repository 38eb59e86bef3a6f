/*
 * Records MutableLiveData<Long> with its argument intact, taken from the generic superclass at
 * runtime.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
