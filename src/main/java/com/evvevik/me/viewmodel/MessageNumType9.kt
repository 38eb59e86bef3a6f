package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType9
 */
class MessageNumType9 : TypeReference<String>()
