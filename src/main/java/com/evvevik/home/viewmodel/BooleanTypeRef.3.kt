package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Gives the Boolean type as a fastjson Type object.
 */
private val BooleanTypeRef = object : TypeReference<Boolean>() {}
