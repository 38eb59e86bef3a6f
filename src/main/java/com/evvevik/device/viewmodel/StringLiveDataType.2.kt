package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

/**
 * LiveData form of String; matching it passes the raw text through.
 */
internal class StringLiveDataType : TypeReference<MutableLiveData<String>>()
