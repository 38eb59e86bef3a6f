package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType2
 */
class MessageNumType2 : TypeReference<String>()
