package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType7
 */
class MessageNumType7 : TypeReference<Long>()
