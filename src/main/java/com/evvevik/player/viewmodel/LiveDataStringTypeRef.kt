/*
 * Fastjson type token for MutableLiveData<String>, matched during raw response conversion.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

internal class LiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()
