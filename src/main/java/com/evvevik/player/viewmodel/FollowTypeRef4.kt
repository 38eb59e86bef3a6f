package com.evvevik.player.viewmodel

/**
 * Keeps MutableLiveData<Int> visible at runtime despite generic type erasure.
 */
class FollowTypeRef4 : com.alibaba.fastjson.TypeReference<androidx.lifecycle.MutableLiveData<Int>>()
