package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumResultType
 */
class MessageNumResultType : TypeReference<String>()
