package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Int类型引用
 */
class IntType : TypeReference<Int>()
