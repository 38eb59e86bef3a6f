package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType5
 */
class MessageNumType5 : TypeReference<Int>()
