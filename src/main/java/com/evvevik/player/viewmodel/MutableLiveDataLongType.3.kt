package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A subclass keeps the Long argument of MutableLiveData despite erasure.
 */
private class MutableLiveDataLongType : com.alibaba.fastjson.TypeReference<MutableLiveData<Long>>()
