/*
 * Fastjson type token for MutableLiveData<Long>, matched during raw response conversion.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

internal class LiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()
