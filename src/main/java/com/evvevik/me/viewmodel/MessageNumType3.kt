package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType3
 */
class MessageNumType3 : TypeReference<String>()
