/*
 * Captures MutableLiveData<String> for fastjson, so the String argument survives erasure.
 */
package com.evvevik.player.viewmodel

class FollowStringLiveDataTypeRef : com.alibaba.fastjson.TypeReference<androidx.lifecycle.MutableLiveData<String>>()
