/*
 * Fastjson type token for MutableLiveData<Int>, matched during raw response conversion.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

internal class LiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()
