package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Boolean类型引用
 */
class BooleanType : TypeReference<Boolean>()
