/*
 * Keeps MutableLiveData<Int> as a Type object, readable through the inherited type property.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntTypeReference : TypeReference<MutableLiveData<Int>>()
