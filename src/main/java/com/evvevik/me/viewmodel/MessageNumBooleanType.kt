package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumBooleanType
 */
class MessageNumBooleanType : TypeReference<Boolean>()
