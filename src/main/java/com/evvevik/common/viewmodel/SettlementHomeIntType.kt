package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**接口返回data类型*/
class SettlementHomeIntType : TypeReference<Int>()
