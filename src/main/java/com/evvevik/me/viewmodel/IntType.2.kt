package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Int reference; shares the toInt branch with IntLiveDataType.
 */
class IntType : TypeReference<Int>()
