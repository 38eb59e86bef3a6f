package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType11
 */
class MessageNumType11 : TypeReference<Boolean>()
