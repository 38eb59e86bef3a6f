package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A subclass keeps the String argument of MutableLiveData despite erasure.
 */
private class MutableLiveDataStringType : com.alibaba.fastjson.TypeReference<MutableLiveData<String>>()
