package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumLongType
 */
class MessageNumLongType : TypeReference<Long>()
