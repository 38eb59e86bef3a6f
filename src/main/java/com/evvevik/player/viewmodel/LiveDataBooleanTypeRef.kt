/*
 * Fastjson type token for MutableLiveData<Boolean>, matched during raw response conversion.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

internal class LiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()
