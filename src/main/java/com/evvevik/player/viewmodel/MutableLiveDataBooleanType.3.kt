package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A subclass keeps the Boolean argument of MutableLiveData despite erasure.
 */
private class MutableLiveDataBooleanType : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean>>()
