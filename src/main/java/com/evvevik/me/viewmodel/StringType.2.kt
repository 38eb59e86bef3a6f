package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain String reference; shares the raw-string branch with StringLiveDataType.
 */
class StringType : TypeReference<String>()
