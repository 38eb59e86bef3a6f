package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumIntType
 */
class MessageNumIntType : TypeReference<Int>()
