package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// 解析数据，模块内统一使用 -- String 类型数据
class LinkBurnRateStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
