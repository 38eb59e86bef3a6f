package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// androidx.lifecycle.MutableLiveData<String>
class VideoStatusStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
