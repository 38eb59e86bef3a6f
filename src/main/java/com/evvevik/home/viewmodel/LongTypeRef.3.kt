package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Gives the Long type as a fastjson Type object.
 */
private val LongTypeRef = object : TypeReference<Long>() {}
