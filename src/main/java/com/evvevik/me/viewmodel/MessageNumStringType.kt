package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumStringType
 */
class MessageNumStringType : TypeReference<String>()
