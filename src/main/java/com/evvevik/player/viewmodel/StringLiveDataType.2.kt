package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A match returns the raw data string itself, and null gives "".
 */
class StringLiveDataType: TypeReference<MutableLiveData<String>>()
