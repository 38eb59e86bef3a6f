package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A subclass keeps the Int argument of MutableLiveData despite erasure.
 */
private class MutableLiveDataIntType : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>>()
