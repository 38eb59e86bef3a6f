package com.evvevik.player.viewmodel

/**
 * Keeps MutableLiveData<Boolean> visible at runtime despite generic type erasure.
 */
class FollowTypeRef10 : com.alibaba.fastjson.TypeReference<androidx.lifecycle.MutableLiveData<Boolean>>()
