package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * String类型引用
 */
class StringType : TypeReference<String>()
