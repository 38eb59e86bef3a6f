/*
 * Captures MutableLiveData<Int>; the argument appears as java.lang.Integer at runtime.
 */
package com.evvevik.player.viewmodel

class FollowIntLiveDataTypeRef : com.alibaba.fastjson.TypeReference<androidx.lifecycle.MutableLiveData<Int>>()
