package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// androidx.lifecycle.MutableLiveData<Long>
class VideoStatusLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
