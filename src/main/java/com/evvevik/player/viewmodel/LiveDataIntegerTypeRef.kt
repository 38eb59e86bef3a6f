/*
 * Wraps MutableLiveData<Int> in a fastjson TypeReference, so its generic type can be compared.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class LiveDataIntegerTypeRef : TypeReference<MutableLiveData<Int>>()
