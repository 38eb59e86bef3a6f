package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Gives the Int type as a fastjson Type object.
 */
private val IntTypeRef = object : TypeReference<Int>() {}
