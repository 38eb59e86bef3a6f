package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**接口返回data类型*/
class SettlementHomeIntLiveDataType : TypeReference<MutableLiveData<Int>>()
