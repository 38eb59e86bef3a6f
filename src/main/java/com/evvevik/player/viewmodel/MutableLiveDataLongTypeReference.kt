/*
 * Subclass of TypeReference that preserves MutableLiveData<Long> as a comparable runtime Type.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongTypeReference : TypeReference<MutableLiveData<Long>>()
