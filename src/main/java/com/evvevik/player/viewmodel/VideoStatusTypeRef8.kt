package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// androidx.lifecycle.MutableLiveData<String>
class VideoStatusTypeRef8 : TypeReference<MutableLiveData<String>>()
