package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// androidx.lifecycle.MutableLiveData<Int>
class VideoStatusIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
