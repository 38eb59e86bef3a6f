/*
 * Captures MutableLiveData<Long> for fastjson, keeping its Long argument despite erasure.
 */
package com.evvevik.player.viewmodel

class FollowLongLiveDataTypeRef : com.alibaba.fastjson.TypeReference<androidx.lifecycle.MutableLiveData<Long>>()
