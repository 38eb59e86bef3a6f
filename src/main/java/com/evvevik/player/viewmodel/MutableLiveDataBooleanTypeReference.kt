/*
 * Keeps the generic type MutableLiveData<Boolean> at runtime for fastjson type lookups.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanTypeReference : TypeReference<MutableLiveData<Boolean>>()
