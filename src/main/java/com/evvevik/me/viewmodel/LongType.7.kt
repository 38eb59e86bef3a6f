package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Long类型引用
 */
class LongType : TypeReference<Long>()
